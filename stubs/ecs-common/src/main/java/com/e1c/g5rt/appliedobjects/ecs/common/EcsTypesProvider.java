// Stand-in for the ECS client: the five script types of ECS.
package com.e1c.g5rt.appliedobjects.ecs.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;

import java.util.List;

public final class EcsTypesProvider implements ITypesProvider {

	public static final EcsTypesProvider INSTANCE = new EcsTypesProvider();

	private EcsTypesProvider() {
	}

	@Override
	public List<G5TypeSpec> getTypes() {
		return List.of(EcsType.INSTANCE, EcsIbKeysType.INSTANCE, EcsAppParamsType.INSTANCE, EcsMessageType.INSTANCE,
				EcsConversationType.INSTANCE);
	}
}
