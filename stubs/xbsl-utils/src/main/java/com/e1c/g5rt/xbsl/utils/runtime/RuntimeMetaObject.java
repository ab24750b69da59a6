// Stand-in for the host script runtime.
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IMetaObject;

public class RuntimeMetaObject implements IMetaObject {

	private final Object adapter;

	protected RuntimeMetaObject(Object adapter) {
		this.adapter = adapter;
	}

	public Object getAdapter() {
		return adapter;
	}

	public static Object nullToBslUndefined(Object value) {
		return value == null ? UndefinedG5Type.VALUE_INSTANCE : value;
	}
}
