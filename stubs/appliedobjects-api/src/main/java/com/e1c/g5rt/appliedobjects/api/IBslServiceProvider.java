// Stand-in for the host script runtime: a plug-in's service, found with ServiceLoader.
package com.e1c.g5rt.appliedobjects.api;

public interface IBslServiceProvider {

	/** A new instance for each process that asks. */
	Object getServiceInstance();
}
