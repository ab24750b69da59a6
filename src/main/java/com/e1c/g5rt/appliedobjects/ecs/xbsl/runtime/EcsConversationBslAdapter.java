/*
 * Gives scripts a read-only view of an EcsConversation. Each getter forwards to the matching
 * accessor. Member ids are exposed as a readable array typed with UuidG5Type.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationKind;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsConversation;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IEcsConversationBslInterface;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

import java.util.UUID;

public final class EcsConversationBslAdapter implements IEcsConversationBslInterface<EcsConversation> {

	@Override
	public UUID getId(EcsConversation receiver) {
		return receiver.getConversationId();
	}

	public UUID getApplicationId(EcsConversation receiver) {
		return receiver.getApplicationId();
	}

	@Override
	public String getTitle(EcsConversation receiver) {
		return receiver.getTitle();
	}

	@Override
	public String getKey(EcsConversation receiver) {
		return receiver.getKey();
	}

	@Override
	public boolean getVisible(EcsConversation receiver) {
		// The script-side visible property reads getIsVisible.
		return receiver.getIsVisible();
	}

	@Override
	public EcsConversationKind getKind(EcsConversation receiver) {
		return receiver.getConversationKind();
	}

	@Override
	public Object getMemberIds(EcsConversation receiver) {
		// Each call builds a new readable array around the members list, with items typed as UUID
		// for scripts.
		return G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, receiver.getMembers());
	}

	@Override
	public String toString(EcsConversation receiver) {
		// The text comes from the conversation's own toString, unlike EcsAppParamsBslAdapter,
		// which builds its text itself.
		return receiver.toString();
	}
}
