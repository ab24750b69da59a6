// Stand-in for the ECS client: the script type EcsTimeoutException.
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsTimeoutBslExceptionType extends G5TypeSpec {

	public static final EcsTimeoutBslExceptionType INSTANCE = new EcsTimeoutBslExceptionType();

	private EcsTimeoutBslExceptionType() {
		super("EcsTimeoutException");
	}
}
