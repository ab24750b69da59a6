// Stand-in for the ECS client: makes the client objects.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

public final class EcsFactory {

	private EcsFactory() {
	}

	public static Ecs createEcs() {
		return new Ecs();
	}
}
