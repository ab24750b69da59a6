// Stand-in for the host script runtime.
package com.e1c.g5rt.types.base;

public final class UndefinedG5Type {

	public static final Object VALUE_INSTANCE = new Object();
}
