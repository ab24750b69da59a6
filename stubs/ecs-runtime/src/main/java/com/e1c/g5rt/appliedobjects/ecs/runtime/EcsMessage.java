// Stand-in for the ECS client: a message as the server gave it.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.EcsServer;

import java.time.Instant;
import java.util.List;
import java.util.UUID;

public final class EcsMessage {

	private final UUID id;
	private final UUID conversationId;
	private final UUID authorId;
	private final List<UUID> recipients;
	private final String text;
	private final String data;
	private final String dataType;
	private final Instant createDate;
	private final Instant updateDate;
	private final boolean deleted;

	EcsMessage(EcsServer.Message message) {
		id = message.id;
		conversationId = message.conversationId;
		authorId = message.authorId;
		recipients = List.copyOf(message.recipients);
		text = message.text;
		data = message.data;
		dataType = message.dataType;
		createDate = message.createDate;
		updateDate = message.updateDate;
		deleted = message.deleted;
	}

	public UUID getId() {
		return id;
	}

	public UUID getConversationId() {
		return conversationId;
	}

	public UUID getAuthorId() {
		return authorId;
	}

	public List<UUID> getRecipients() {
		return recipients;
	}

	public String getText() {
		return text;
	}

	public String getData() {
		return data;
	}

	public String getDataType() {
		return dataType;
	}

	public Instant getCreateDate() {
		return createDate;
	}

	public Instant getUpdateDate() {
		return updateDate;
	}

	public boolean isDeleted() {
		return deleted;
	}

	@Override
	public String toString() {
		return "EcsMessage{" + id + ", author=" + authorId + ", text=" + text + (deleted ? ", deleted" : "") + "}";
	}
}
