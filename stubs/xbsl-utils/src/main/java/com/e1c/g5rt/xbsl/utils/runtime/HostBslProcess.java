// Stand-in for the host script runtime's process: reads only under its folders, and releases what
// is still registered when it ends.
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public final class HostBslProcess implements IBslProcess, AutoCloseable {

	private final Map<Class<?>, Object> services = new HashMap<>();
	private final Set<AutoCloseable> resources = new LinkedHashSet<>();

	public HostBslProcess(Path... readableFolders) {
		services.put(IFileSystemPermissionProvider.class, (IFileSystemPermissionProvider) path -> {
			Path file = Paths.get(path).toAbsolutePath().normalize();
			if (Arrays.stream(readableFolders).noneMatch(folder -> file.startsWith(folder.toAbsolutePath()))) {
				throw new BslException("No permission to read " + path);
			}
		});
	}

	@Override
	public Object getService(Class<?> serviceClass) {
		return services.computeIfAbsent(serviceClass, c -> {
			for (IBslServiceProvider provider : ServiceLoader.load(IBslServiceProvider.class)) {
				Object service = provider.getServiceInstance();
				if (c.isInstance(service)) {
					return service;
				}
			}
			return null;
		});
	}

	@Override
	public void registerResource(AutoCloseable resource) {
		resources.add(resource);
	}

	@Override
	public void unregisterResource(AutoCloseable resource) {
		resources.remove(resource);
	}

	public boolean isRegistered(AutoCloseable resource) {
		return resources.contains(resource);
	}

	@Override
	public void close() throws Exception {
		for (AutoCloseable resource : List.copyOf(resources)) {
			resource.close();
		}
		resources.clear();
	}
}
