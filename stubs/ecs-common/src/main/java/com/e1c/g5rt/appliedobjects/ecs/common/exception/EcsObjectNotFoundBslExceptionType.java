// Stand-in for the ECS client: the script type EcsObjectNotFoundException.
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsObjectNotFoundBslExceptionType extends G5TypeSpec {

	public static final EcsObjectNotFoundBslExceptionType INSTANCE = new EcsObjectNotFoundBslExceptionType();

	private EcsObjectNotFoundBslExceptionType() {
		super("EcsObjectNotFoundException");
	}
}
