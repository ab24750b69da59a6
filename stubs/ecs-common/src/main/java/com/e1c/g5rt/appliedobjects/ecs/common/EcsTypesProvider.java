// Stand-in for the ECS client: the provider of the five ECS script types.
package com.e1c.g5rt.appliedobjects.ecs.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;

public final class EcsTypesProvider implements ITypesProvider {

	public static final EcsTypesProvider INSTANCE = new EcsTypesProvider();
}
