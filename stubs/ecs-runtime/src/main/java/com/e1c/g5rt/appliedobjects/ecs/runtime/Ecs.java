// Stand-in for the ECS client: one connection to an ECS server and the user authenticated on it.
// The server is the in-memory EcsServer of the URI; timeouts in seconds are taken and, but for
// awaitNewMessages, not needed in memory.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.EcsServer;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAuthenticationException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiCertificateException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiTimeoutException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiUnexpectedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiWssException;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public final class Ecs implements AutoCloseable {

	private EcsServer server;
	private UUID applicationId;
	private UUID userId;

	Ecs() {
	}

	public void connect(String uri, boolean checkCertificate, String keyStorePath, String keyStorePasswd,
			String keyPasswd, long timeout) {
		KeyStore keyStore = null;
		if (keyStorePath != null && !keyStorePath.isBlank()) {
			try {
				keyStore = KeyStore.getInstance(new File(keyStorePath), keyStorePasswd.toCharArray());
				for (String alias : Collections.list(keyStore.aliases())) {
					if (keyStore.isKeyEntry(alias)) {
						keyStore.getKey(alias, keyPasswd.toCharArray());
					}
				}
			} catch (Exception e) {
				throw new EcsApiCertificateException("Cannot use the key store " + keyStorePath + ": " + e);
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
			throw new EcsApiWssException("Malformed server URI: " + e.getMessage());
		}
		server.open(this);
	}

	public void disconnect() {
		server().close(this);
		server = null;
		applicationId = null;
		userId = null;
	}

	/** The process releases the connection this way when it ends. */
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
		server().requestActivationCode(identifier);
		return true;
	}

	public EcsAppParams createApplication(EcsIbKeys infoBaseKeys, UUID ibLoginId, String ibLoginName,
			String ibLoginFullName, String activationCode, String email, String infoBaseName, long timeout) {
		UUID id = server().createApplication(infoBaseKeys.getPublicKey(), email);
		return new EcsAppParams(id, server.getPublicKey());
	}

	public EcsAppParams updateApplication(UUID applicationId, EcsIbKeys infoBaseKeys, UUID ibLoginId,
			String ibLoginName, String ibLoginFullName, String activationCode, String email, String infoBaseName,
			long timeout) {
		server().updateApplication(applicationId, infoBaseKeys.getPublicKey());
		return new EcsAppParams(applicationId, server.getPublicKey());
	}

	public UUID authenticate(EcsIbKeys appKeys, UUID loginId, String loginName, String loginFullName,
			EcsAppParams ecsAppParams, boolean isPrivileged, long timeout) {
		userId = server().authenticate(ecsAppParams.getApplicationId(), appKeys.getPublicKey(), loginId);
		applicationId = ecsAppParams.getApplicationId();
		return userId;
	}

	/** The creator is always a member. */
	public UUID createConversation(String title, List<UUID> members, String key, boolean isVisible, long timeout) {
		List<UUID> withCreator = new ArrayList<>(members);
		withCreator.add(0, user());
		return server.createConversation(applicationId, title, key, isVisible, false, withCreator);
	}

	/** The pair (the current user where second is null), or empty when both are the same user. */
	public List<UUID> getPrivateConversationMembers(UUID member, UUID secondMember) {
		UUID first = secondMember == null ? user() : member;
		UUID second = secondMember == null ? member : secondMember;
		return first.equals(second) ? List.of() : List.of(first, second);
	}

	public UUID createPrivateConversation(List<UUID> members, long timeout) {
		user();
		return server.createConversation(applicationId, null, null, true, true, members);
	}

	public void updateConversation(EcsConversation conversation, String title, List<UUID> members, long timeout) {
		server().updateConversation(conversation.getConversationId(), user(), title, members);
	}

	public EcsConversation getConversationById(UUID id, long timeout) {
		return new EcsConversation(server().conversation(id, user()));
	}

	public EcsConversation getConversationByKey(String key, long timeout) {
		return new EcsConversation(server().conversationByKey(key, user()));
	}

	public List<EcsConversation> getConversationsByIds(List<UUID> ids, long timeout) {
		return ids.stream().map(id -> getConversationById(id, timeout)).collect(Collectors.toList());
	}

	public List<UUID> getUnreadConversations(Boolean visible, long limit, long timeout) {
		return server().unreadConversations(user(), visible, limit);
	}

	public UUID createMessage(UUID conversationId, List<UUID> recipients, String text, String data, String dataType,
			long timeout) {
		return server().post(conversationId, user(), recipients, text, data, dataType);
	}

	public EcsMessage getConversationMessagesById(UUID messageId, long timeout) {
		return new EcsMessage(server().message(messageId, user()));
	}

	/** A value that is not of the part's kind (the scripts' Undefined) leaves that part as it was. */
	@SuppressWarnings("unchecked")
	public void updateConversationMessage(UUID messageId, Object recipients, Object text, Object data,
			Object dataType, long timeout) {
		List<UUID> newRecipients = recipients instanceof UUID ? List.of((UUID) recipients)
				: recipients instanceof IG5ReadableArray ? ((IG5ReadableArray<UUID>) recipients).asCollection() : null;
		server().editMessage(messageId, user(), newRecipients, stringOrNull(text), stringOrNull(data),
				stringOrNull(dataType));
	}

	private static String stringOrNull(Object value) {
		return value instanceof String ? (String) value : null;
	}

	public void deleteConversationMessage(UUID messageId, long timeout) {
		server().deleteMessage(messageId, user());
	}

	public List<EcsMessage> getConversationMessages(UUID conversationId, long limit, UUID afterMessageId,
			long timeout) {
		return toMessages(server().messages(conversationId, user(), afterMessageId, limit));
	}

	public List<EcsMessage> getUnreadConversationMessages(UUID conversationId, long limit, long timeout) {
		return toMessages(server().unreadMessages(conversationId, user(), limit));
	}

	public void setLastReadMessageId(UUID conversationId, UUID messageId, long timeout) {
		server().setLastRead(conversationId, user(), messageId);
	}

	/** Other users' messages not yet handed to this client; none within the timeout: EcsApiTimeoutException. */
	public List<EcsMessage> awaitNewMessages(long timeout, long requestTimeout, long pollInterval) {
		List<EcsServer.Message> messages;
		try {
			messages = server().awaitMessages(this, user(), timeout * 1000L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new EcsApiUnexpectedException("Interrupted while waiting for messages");
		}
		if (messages.isEmpty()) {
			throw new EcsApiTimeoutException("No new messages in " + timeout + " s");
		}
		return toMessages(messages);
	}

	private static List<EcsMessage> toMessages(List<EcsServer.Message> messages) {
		return messages.stream().map(EcsMessage::new).collect(Collectors.toList());
	}
}
