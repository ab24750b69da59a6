// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsObjectNotFoundBslExceptionType {

	public static final G5TypeSpec INSTANCE = new G5TypeSpec();
}
