// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

public final class EcsFactory {

	public static Ecs createEcs() {
		return new Ecs();
	}
}
