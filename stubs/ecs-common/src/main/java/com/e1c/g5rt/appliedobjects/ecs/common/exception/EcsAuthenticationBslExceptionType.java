// Stand-in for the ECS client: the script type EcsAuthenticationException.
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsAuthenticationBslExceptionType extends G5TypeSpec {

	public static final EcsAuthenticationBslExceptionType INSTANCE = new EcsAuthenticationBslExceptionType();

	private EcsAuthenticationBslExceptionType() {
		super("EcsAuthenticationException");
	}
}
