// Stand-in for the host script runtime.
package com.e1c.g5rt.xbsl.api;

public interface IMetaObject {
}
