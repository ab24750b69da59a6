// Stand-in for the host script runtime's process: serves the plug-ins' services, one instance of
// each a process, lets scripts read files only under its folders, and releases what is still
// registered when it ends.
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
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
		IFileSystemPermissionProvider permissions = path -> {
			Path file = Paths.get(path).toAbsolutePath().normalize();
			for (Path folder : readableFolders) {
				if (file.startsWith(folder.toAbsolutePath().normalize())) {
					return;
				}
			}
			throw new BslException("No permission to read " + path);
		};
		services.put(IFileSystemPermissionProvider.class, permissions);
	}

	@Override
	public synchronized Object getService(Class<?> serviceClass) {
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
	public synchronized void registerResource(AutoCloseable resource) {
		resources.add(resource);
	}

	@Override
	public synchronized void unregisterResource(AutoCloseable resource) {
		resources.remove(resource);
	}

	public synchronized boolean isRegistered(AutoCloseable resource) {
		return resources.contains(resource);
	}

	@Override
	public synchronized void close() throws Exception {
		List<AutoCloseable> open = new ArrayList<>(resources);
		resources.clear();
		Exception first = null;
		for (AutoCloseable resource : open) {
			try {
				resource.close();
			} catch (Exception e) {
				if (first == null) {
					first = e;
				} else {
					first.addSuppressed(e);
				}
			}
		}
		if (first != null) {
			throw first;
		}
	}
}
