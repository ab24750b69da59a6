// Stand-in for the host's file support.
package com.e1c.g5rt.appliedobjects.file.runtime;

import java.nio.file.Paths;

public final class G5File {

	public static String resolveRelativePath(String path) {
		return Paths.get(path).toAbsolutePath().toString();
	}
}
