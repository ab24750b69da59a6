// Stand-in for the host script runtime.
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class G5ReadableArray<T> implements IG5ReadableArray<T> {

	private final List<T> items;

	G5ReadableArray(Collection<? extends T> items) {
		this.items = new ArrayList<>(items);
	}

	public static <T> G5ReadableArray<T> wrapItems(IG5Type elementType, Collection<? extends T> items) {
		return new G5ReadableArray<>(items);
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public List<T> asCollection() {
		return items;
	}
}
