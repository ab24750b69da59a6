// Stand-in for the host script runtime: the script types a plug-in brings.
package com.e1c.g5rt.appliedobjects.api;

import com.e1c.g5rt.types.G5TypeSpec;

import java.util.List;

public interface ITypesProvider {

	List<G5TypeSpec> getTypes();
}
