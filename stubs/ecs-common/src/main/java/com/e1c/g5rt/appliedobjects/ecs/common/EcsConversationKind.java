// Stand-in for the ECS client: the kinds of conversation.
package com.e1c.g5rt.appliedobjects.ecs.common;

public enum EcsConversationKind {
	GROUP,
	PRIVATE
}
