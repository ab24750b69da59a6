// Stand-in for the ECS client: the script type EcsConnectionException.
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsConnectionBslExceptionType extends G5TypeSpec {

	public static final EcsConnectionBslExceptionType INSTANCE = new EcsConnectionBslExceptionType();

	private EcsConnectionBslExceptionType() {
		super("EcsConnectionException");
	}
}
