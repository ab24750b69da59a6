// Stand-in for the ECS client, with the server's rules. Without a handshake only awaitNewMessages
// uses a timeout, and no key password.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAuthenticationException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiCertificateException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiTimeoutException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiUnexpectedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiWssException;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationKind;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Ecs implements AutoCloseable {

	private EcsServer server;
	private UUID applicationId;
	private UUID userId;
	/** How many server messages awaitNewMessages has seen. */
	private int handed;

	public void connect(String uri, boolean checkCertificate, String keyStorePath, String keyStorePasswd,
			String keyPasswd, long timeout) {
		KeyStore keyStore = null;
		if (keyStorePath != null && !keyStorePath.isBlank()) {
			try {
				keyStore = KeyStore.getInstance(new File(keyStorePath), keyStorePasswd.toCharArray());
			} catch (Exception e) {
				throw new EcsApiCertificateException(e.toString());
			}
		}
		connect(uri, checkCertificate, keyStore, timeout);
	}

	public void connect(String uri, boolean checkCertificate, KeyStore keyStore, long timeout) {
		try {
			URI address = new URI(uri);
			if (address.getHost() == null) {
				throw new URISyntaxException(uri, "no host");
			}
			server = EcsServer.at(address);
		} catch (URISyntaxException e) {
			throw new EcsApiWssException(e.getMessage());
		}
		handed = server.messages.size();
	}

	public void disconnect() {
		server();
		server = null;
		userId = null;
	}

	@Override
	public void close() {
		if (server != null) {
			disconnect();
		}
	}

	private EcsServer server() {
		if (server == null) {
			throw new EcsApiWssException("Not connected");
		}
		return server;
	}

	private UUID user() {
		server();
		if (userId == null) {
			throw new EcsApiAuthenticationException("Not authenticated");
		}
		return userId;
	}

	public boolean getActivationCode(String identifier, long timeout) {
		server().activationRequests.add(identifier);
		return true;
	}

	public EcsAppParams createApplication(EcsIbKeys infoBaseKeys, UUID ibLoginId, String ibLoginName,
			String ibLoginFullName, String activationCode, String email, String infoBaseName, long timeout) {
		if (!server().activationRequests.contains(email)) {
			throw new EcsApiAccessDeniedException("No activation code for " + email);
		}
		UUID id = UUID.randomUUID();
		server.applicationKeys.put(id, infoBaseKeys.getPublicKey());
		return new EcsAppParams(id, server.publicKey);
	}

	public EcsAppParams updateApplication(UUID applicationId, EcsIbKeys infoBaseKeys, UUID ibLoginId,
			String ibLoginName, String ibLoginFullName, String activationCode, String email, String infoBaseName,
			long timeout) {
		if (server().applicationKeys.replace(applicationId, infoBaseKeys.getPublicKey()) == null) {
			throw new EcsApiObjectNotFoundException("No application " + applicationId);
		}
		return new EcsAppParams(applicationId, server.publicKey);
	}

	/** The same login of the same application always gets the same user id. */
	public UUID authenticate(EcsIbKeys appKeys, UUID loginId, String loginName, String loginFullName,
			EcsAppParams ecsAppParams, boolean isPrivileged, long timeout) {
		ByteString key = server().applicationKeys.get(ecsAppParams.getApplicationId());
		if (key == null || !key.equals(appKeys.getPublicKey())) {
			throw new EcsApiAuthenticationException("Unknown application or wrong keys");
		}
		applicationId = ecsAppParams.getApplicationId();
		userId = UUID.nameUUIDFromBytes((applicationId + "/" + loginId).getBytes(StandardCharsets.UTF_8));
		return userId;
	}

	public UUID createConversation(String title, List<UUID> members, String key, boolean isVisible, long timeout) {
		List<UUID> withCreator = new ArrayList<>(members);
		withCreator.add(0, user());
		return create(EcsConversationKind.GROUP, title, key, isVisible, withCreator);
	}

	public List<UUID> getPrivateConversationMembers(UUID member, UUID secondMember) {
		UUID first = secondMember == null ? user() : member;
		UUID second = secondMember == null ? member : secondMember;
		return first.equals(second) ? List.of() : List.of(first, second);
	}

	public UUID createPrivateConversation(List<UUID> members, long timeout) {
		return create(EcsConversationKind.PRIVATE, null, null, true, members);
	}

	private UUID create(EcsConversationKind kind, String title, String key, boolean isVisible, List<UUID> members) {
		user();
		EcsConversation conversation = new EcsConversation();
		conversation.conversationId = UUID.randomUUID();
		conversation.applicationId = applicationId;
		conversation.conversationKind = kind;
		conversation.title = title;
		conversation.key = key;
		conversation.isVisible = isVisible;
		conversation.members = members.stream().distinct().collect(Collectors.toUnmodifiableList());
		server.conversations.add(conversation);
		return conversation.conversationId;
	}

	public void updateConversation(EcsConversation conversation, String title, List<UUID> members, long timeout) {
		EcsConversation stored = conversation(conversation.getConversationId());
		stored.title = title;
		stored.members = List.copyOf(members);
	}

	private EcsConversation conversation(Predicate<EcsConversation> which) {
		UUID user = user();
		EcsConversation found = server.conversations.stream().filter(which).findFirst()
				.orElseThrow(() -> new EcsApiObjectNotFoundException("No such conversation"));
		if (!found.members.contains(user)) {
			throw new EcsApiAccessDeniedException("Not a member of the conversation");
		}
		return found;
	}

	private EcsConversation conversation(UUID id) {
		return conversation(c -> c.conversationId.equals(id));
	}

	public EcsConversation getConversationById(UUID id, long timeout) {
		return conversation(id);
	}

	public EcsConversation getConversationByKey(String key, long timeout) {
		return conversation(c -> key.equals(c.key));
	}

	public List<EcsConversation> getConversationsByIds(List<UUID> ids, long timeout) {
		return ids.stream().map(id -> getConversationById(id, timeout)).collect(Collectors.toList());
	}

	public List<UUID> getUnreadConversations(Boolean visible, long limit, long timeout) {
		UUID user = user();
		return server.conversations.stream()
				.filter(c -> c.members.contains(user) && (visible == null || c.isVisible == visible))
				.map(c -> c.conversationId)
				.filter(id -> !getUnreadConversationMessages(id, 1, timeout).isEmpty())
				.limit(limit)
				.collect(Collectors.toList());
	}

	public UUID createMessage(UUID conversationId, List<UUID> recipients, String text, String data, String dataType,
			long timeout) {
		EcsMessage message = new EcsMessage();
		message.id = UUID.randomUUID();
		message.conversationId = conversation(conversationId).conversationId;
		message.authorId = userId;
		message.recipients = List.copyOf(recipients);
		message.text = text;
		message.data = data;
		message.dataType = dataType;
		synchronized (server) {
			server.messages.add(message);
			server.notifyAll();
		}
		return message.id;
	}

	private EcsMessage message(UUID id) {
		EcsMessage found = server().messages.stream().filter(m -> m.id.equals(id)).findFirst()
				.orElseThrow(() -> new EcsApiObjectNotFoundException("No message " + id));
		conversation(found.conversationId);
		return found;
	}

	private EcsMessage ownMessage(UUID id) {
		EcsMessage found = message(id);
		if (!found.authorId.equals(userId)) {
			throw new EcsApiAccessDeniedException("Not the author");
		}
		return found;
	}

	public EcsMessage getConversationMessagesById(UUID messageId, long timeout) {
		return message(messageId);
	}

	/** A part that is not of its kind (the scripts' Undefined) stays as it was. */
	@SuppressWarnings("unchecked")
	public void updateConversationMessage(UUID messageId, Object recipients, Object text, Object data,
			Object dataType, long timeout) {
		EcsMessage message = ownMessage(messageId);
		if (recipients instanceof UUID) {
			message.recipients = List.of((UUID) recipients);
		} else if (recipients instanceof IG5ReadableArray) {
			message.recipients = List.copyOf(((IG5ReadableArray<UUID>) recipients).asCollection());
		}
		message.text = text instanceof String ? (String) text : message.text;
		message.data = data instanceof String ? (String) data : message.data;
		message.dataType = dataType instanceof String ? (String) dataType : message.dataType;
		message.updateDate = Instant.now();
	}

	public void deleteConversationMessage(UUID messageId, long timeout) {
		ownMessage(messageId).deleted = true;
	}

	public List<EcsMessage> getConversationMessages(UUID conversationId, long limit, UUID afterMessageId,
			long timeout) {
		conversation(conversationId);
		List<EcsMessage> inConversation = server.messages.stream()
				.filter(m -> m.conversationId.equals(conversationId))
				.collect(Collectors.toList());
		int start = inConversation.stream().map(m -> m.id).collect(Collectors.toList()).indexOf(afterMessageId) + 1;
		if (start == 0 && afterMessageId != null) {
			throw new EcsApiObjectNotFoundException("No message " + afterMessageId);
		}
		return inConversation.stream().skip(start).limit(limit).collect(Collectors.toList());
	}

	public List<EcsMessage> getUnreadConversationMessages(UUID conversationId, long limit, long timeout) {
		return getConversationMessages(conversationId, limit, server().lastRead.get(List.of(user(), conversationId)),
				timeout);
	}

	public void setLastReadMessageId(UUID conversationId, UUID messageId, long timeout) {
		conversation(conversationId);
		server.lastRead.put(List.of(userId, conversationId), messageId);
	}

	/** Other users' messages in the user's conversations not yet handed to this client. */
	public List<EcsMessage> awaitNewMessages(long timeout, long requestTimeout, long pollInterval) {
		UUID user = user();
		long deadline = System.currentTimeMillis() + timeout * 1000L;
		synchronized (server) {
			while (true) {
				List<EcsMessage> news = server.messages.subList(handed, server.messages.size()).stream()
						.filter(m -> !m.authorId.equals(user) && server.conversations.stream()
								.anyMatch(c -> c.conversationId.equals(m.conversationId) && c.members.contains(user)))
						.collect(Collectors.toList());
				handed = server.messages.size();
				long left = deadline - System.currentTimeMillis();
				if (!news.isEmpty()) {
					return news;
				}
				if (left <= 0) {
					throw new EcsApiTimeoutException("No new messages");
				}
				try {
					server.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new EcsApiUnexpectedException("Interrupted");
				}
			}
		}
	}
}
