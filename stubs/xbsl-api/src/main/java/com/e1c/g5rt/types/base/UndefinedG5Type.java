// Stand-in for the host script runtime: holds the scripts' Undefined value.
package com.e1c.g5rt.types.base;

public final class UndefinedG5Type {

	public static final Object VALUE_INSTANCE = new Object() {
		@Override
		public String toString() {
			return "Undefined";
		}
	};

	private UndefinedG5Type() {
	}
}
