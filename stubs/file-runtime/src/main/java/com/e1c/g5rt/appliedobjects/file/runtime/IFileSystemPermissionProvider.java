// Stand-in for the host's file support.
package com.e1c.g5rt.appliedobjects.file.runtime;

public interface IFileSystemPermissionProvider {

	void checkFileSystemRead(String path);
}
