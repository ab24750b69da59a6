// Stand-in for the host script runtime.
package com.e1c.g5rt.utils.common;

public final class G5Strings {

	public static boolean isNullOrBlank(String value) {
		return value == null || value.isBlank();
	}
}
