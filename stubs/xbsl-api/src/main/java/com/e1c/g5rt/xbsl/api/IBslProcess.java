// Stand-in for the host script runtime.
package com.e1c.g5rt.xbsl.api;

public interface IBslProcess {

	Object getService(Class<?> serviceClass);

	void registerResource(AutoCloseable resource);

	void unregisterResource(AutoCloseable resource);
}
