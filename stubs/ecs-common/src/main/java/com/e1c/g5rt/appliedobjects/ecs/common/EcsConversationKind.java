// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.common;

public enum EcsConversationKind {
	GROUP,
	PRIVATE
}
