// Stand-in for the ECS client: the script type EcsMessage.
package com.e1c.g5rt.appliedobjects.ecs.common;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsMessageType extends G5TypeSpec {

	public static final EcsMessageType INSTANCE = new EcsMessageType();

	private EcsMessageType() {
		super("EcsMessage");
	}
}
