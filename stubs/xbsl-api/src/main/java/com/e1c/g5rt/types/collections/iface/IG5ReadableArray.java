// Stand-in for the host script runtime: a script array that can be read.
package com.e1c.g5rt.types.collections.iface;

import com.e1c.g5rt.types.IG5Type;

import java.util.List;

public interface IG5ReadableArray<T> {

	IG5Type getElementType();

	boolean isEmpty();

	List<T> asCollection();
}
