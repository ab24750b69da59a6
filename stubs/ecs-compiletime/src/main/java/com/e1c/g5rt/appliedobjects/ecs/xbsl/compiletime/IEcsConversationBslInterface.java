// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationKind;

import java.util.UUID;

public interface IEcsConversationBslInterface<T> {

	UUID getId(T receiver);

	String getTitle(T receiver);

	String getKey(T receiver);

	boolean getVisible(T receiver);

	EcsConversationKind getKind(T receiver);

	Object getMemberIds(T receiver);

	String toString(T receiver);
}
