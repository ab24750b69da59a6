// Stand-in for the host script runtime.
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5TypeSpec;

import java.util.UUID;

public final class UuidG5Type {

	public static final G5TypeSpec INSTANCE = new G5TypeSpec();

	public static final UUID EMPTY_UUID = new UUID(0L, 0L);
}
