// Stand-in for the host script runtime.
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;

import java.util.Collection;
import java.util.List;

public class G5Array<T> extends G5ReadableArray<T> implements IG5Array<T> {

	private G5Array(Collection<? extends T> items) {
		super(items);
	}

	public static <T> G5Array<T> wrapItems(IG5Type elementType, Collection<? extends T> items) {
		return new G5Array<>(items);
	}

	public static <T> G5Array<T> initOf(IG5Type elementType) {
		return new G5Array<>(List.of());
	}
}
