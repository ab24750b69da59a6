// Stand-in for the host's file support: what a script process may touch on disk.
package com.e1c.g5rt.appliedobjects.file.runtime;

public interface IFileSystemPermissionProvider {

	/** Throws when the process may not read the file. */
	void checkFileSystemRead(String path);
}
