// Stand-in for the host script runtime.
package com.e1c.g5rt.types.collections.iface;

import java.util.List;

public interface IG5ReadableArray<T> {

	boolean isEmpty();

	List<T> asCollection();
}
