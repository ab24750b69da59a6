// Stand-in for the ECS client: the script type EcsConversation.
package com.e1c.g5rt.appliedobjects.ecs.common;

import com.e1c.g5rt.types.G5TypeSpec;

public final class EcsConversationType extends G5TypeSpec {

	public static final EcsConversationType INSTANCE = new EcsConversationType();

	private EcsConversationType() {
		super("EcsConversation");
	}
}
