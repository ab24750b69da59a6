// Stand-in for the ECS client: the script type EcsAccessDeniedException.
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsAccessDeniedBslExceptionType extends G5TypeSpec {

	public static final EcsAccessDeniedBslExceptionType INSTANCE = new EcsAccessDeniedBslExceptionType();

	private EcsAccessDeniedBslExceptionType() {
		super("EcsAccessDeniedException");
	}
}
