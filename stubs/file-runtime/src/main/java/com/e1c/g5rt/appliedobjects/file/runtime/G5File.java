// Stand-in for the host's file support: paths as scripts give them.
package com.e1c.g5rt.appliedobjects.file.runtime;

import java.nio.file.Paths;

public final class G5File {

	private G5File() {
	}

	/** A relative path is taken against the working folder; an absolute one stays as it is. */
	public static String resolveRelativePath(String path) {
		return Paths.get(path).toAbsolutePath().toString();
	}
}
