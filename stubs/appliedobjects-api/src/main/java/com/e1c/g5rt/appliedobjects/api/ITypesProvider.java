// Stand-in for the host's plug-in API: the script types that a plug-in brings.
package com.e1c.g5rt.appliedobjects.api;

public interface ITypesProvider {
}
