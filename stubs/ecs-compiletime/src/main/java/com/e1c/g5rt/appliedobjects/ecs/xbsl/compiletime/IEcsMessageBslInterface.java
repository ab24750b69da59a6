// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.util.UUID;

public interface IEcsMessageBslInterface<T> {

	UUID getId(T receiver);

	String getText(T receiver);

	String getData(T receiver);

	String getDataType(T receiver);

	UUID getAuthorId(T receiver);

	UUID getConversationId(T receiver);

	Object getCreateDate(T receiver);

	Object getUpdateDate(T receiver);

	IG5ReadableArray<UUID> getRecipients(T receiver);

	boolean getDeleted(T receiver);

	String toString(T receiver);
}
