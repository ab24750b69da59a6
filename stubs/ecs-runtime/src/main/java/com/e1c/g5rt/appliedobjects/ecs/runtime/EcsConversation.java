// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationKind;

import java.util.List;
import java.util.UUID;

public final class EcsConversation {

	UUID conversationId;
	UUID applicationId;
	String title;
	String key;
	boolean isVisible;
	EcsConversationKind conversationKind;
	List<UUID> members;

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
}
