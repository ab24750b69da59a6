// Stand-in for the ECS client: a conversation as the server gave it.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.EcsServer;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationKind;

import java.util.List;
import java.util.UUID;

public final class EcsConversation {

	private final UUID conversationId;
	private final UUID applicationId;
	private final String title;
	private final String key;
	private final boolean isVisible;
	private final EcsConversationKind conversationKind;
	private final List<UUID> members;

	EcsConversation(EcsServer.Conversation conversation) {
		conversationId = conversation.id;
		applicationId = conversation.applicationId;
		title = conversation.title;
		key = conversation.key;
		isVisible = conversation.visible;
		conversationKind = conversation.isPrivate ? EcsConversationKind.PRIVATE : EcsConversationKind.GROUP;
		members = List.copyOf(conversation.members);
	}

	public UUID getConversationId() {
		return conversationId;
	}

	public UUID getApplicationId() {
		return applicationId;
	}

	public String getTitle() {
		return title;
	}

	public String getKey() {
		return key;
	}

	public boolean getIsVisible() {
		return isVisible;
	}

	public EcsConversationKind getConversationKind() {
		return conversationKind;
	}

	public List<UUID> getMembers() {
		return members;
	}

	@Override
	public String toString() {
		return "EcsConversation{" + conversationId + ", " + conversationKind + ", title=" + title + ", key=" + key
				+ ", members=" + members + "}";
	}
}
