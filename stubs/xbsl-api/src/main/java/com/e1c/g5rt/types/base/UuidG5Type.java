// Stand-in for the host script runtime: the scripts' UUID type.
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5TypeSpec;

import java.util.UUID;

public final class UuidG5Type extends G5TypeSpec {

	public static final UuidG5Type INSTANCE = new UuidG5Type();

	public static final UUID EMPTY_UUID = new UUID(0L, 0L);

	private UuidG5Type() {
		super("UUID");
	}
}
