// Stand-in for the host's plug-in API.
package com.e1c.g5rt.appliedobjects.api;

public interface IBslServiceProvider {

	Object getServiceInstance();
}
