// Stand-in for the ECS client: the script type Ecs.
package com.e1c.g5rt.appliedobjects.ecs.common;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsType extends G5TypeSpec {

	public static final EcsType INSTANCE = new EcsType();

	private EcsType() {
		super("Ecs");
	}
}
