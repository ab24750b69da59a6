// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import java.time.Instant;
import java.util.List;
import java.util.UUID;

public final class EcsMessage {

	UUID id;
	UUID conversationId;
	UUID authorId;
	List<UUID> recipients;
	String text;
	String data;
	String dataType;
	Instant createDate = Instant.now();
	Instant updateDate;
	boolean deleted;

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
}
