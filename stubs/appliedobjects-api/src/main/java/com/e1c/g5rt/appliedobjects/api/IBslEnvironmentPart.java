// Stand-in for the host script runtime: a plug-in's part of the scripts' environment.
package com.e1c.g5rt.appliedobjects.api;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;

public interface IBslEnvironmentPart {

	ITypesProvider getTypesProvider();

	/** Null for a type that is not this part's. */
	IMetaObject getMetaObject(G5TypeSpec type);

	/** The script exception for a Java one, or null when this part does not know it. */
	BslException wrapException(RuntimeException exception, IBslProcess process);
}
