// Stand-in for the ECS server, in memory: no networking. Clients connected to the same URI share
// one server, so two processes can talk. It keeps the applications, users' conversations and
// messages, and enforces who may read and change them.
package com.e1c.g5rt.appliedobjects.ecs.client;

import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAuthenticationException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.bytes.ByteString;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class EcsServer {

	private static final Map<URI, EcsServer> SERVERS = new ConcurrentHashMap<>();

	private final String publicKey;
	private final Set<String> activationRequests = new HashSet<>();
	private final Map<UUID, ByteString> applicationKeys = new HashMap<>();
	private final Map<UUID, Conversation> conversations = new LinkedHashMap<>();
	private final List<Message> messages = new ArrayList<>();
	private final Map<List<UUID>, UUID> lastRead = new HashMap<>();
	private final Map<Object, Integer> handedTo = new HashMap<>();

	private EcsServer() {
		try {
			publicKey = Base64.getEncoder()
					.encodeToString(KeyPairGenerator.getInstance("EC").generateKeyPair().getPublic().getEncoded());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static EcsServer at(URI uri) {
		return SERVERS.computeIfAbsent(uri, u -> new EcsServer());
	}

	public String getPublicKey() {
		return publicKey;
	}

	public synchronized void requestActivationCode(String identifier) {
		activationRequests.add(identifier);
	}

	/** The code itself goes out by e-mail, so only an e-mail that asked for one may register. */
	public synchronized UUID createApplication(ByteString applicationKey, String email) {
		if (!activationRequests.contains(email)) {
			throw new EcsApiAccessDeniedException("No activation code was requested for " + email);
		}
		UUID id = UUID.randomUUID();
		applicationKeys.put(id, applicationKey);
		return id;
	}

	public synchronized void updateApplication(UUID applicationId, ByteString applicationKey) {
		if (!applicationKeys.containsKey(applicationId)) {
			throw new EcsApiObjectNotFoundException("No application " + applicationId);
		}
		applicationKeys.put(applicationId, applicationKey);
	}

	/** The same login of the same application always gets the same user id. */
	public synchronized UUID authenticate(UUID applicationId, ByteString applicationKey, UUID loginId) {
		if (applicationKey == null || !applicationKey.equals(applicationKeys.get(applicationId))) {
			throw new EcsApiAuthenticationException("Unknown application or wrong keys");
		}
		return UUID.nameUUIDFromBytes((applicationId + "/" + loginId).getBytes(StandardCharsets.UTF_8));
	}

	public synchronized UUID createConversation(UUID applicationId, String title, String key, boolean visible,
			boolean isPrivate, List<UUID> members) {
		Conversation conversation = new Conversation();
		conversation.id = UUID.randomUUID();
		conversation.applicationId = applicationId;
		conversation.title = title;
		conversation.key = key;
		conversation.visible = visible;
		conversation.isPrivate = isPrivate;
		conversation.members = new ArrayList<>(new LinkedHashSet<>(members));
		conversations.put(conversation.id, conversation);
		return conversation.id;
	}

	public synchronized void updateConversation(UUID id, UUID user, String title, List<UUID> members) {
		Conversation conversation = conversation(id, user);
		conversation.title = title;
		conversation.members = new ArrayList<>(new LinkedHashSet<>(members));
	}

	/** Only the conversation's members may read it. */
	public synchronized Conversation conversation(UUID id, UUID user) {
		Conversation conversation = conversations.get(id);
		if (conversation == null) {
			throw new EcsApiObjectNotFoundException("No conversation " + id);
		}
		if (!conversation.members.contains(user)) {
			throw new EcsApiAccessDeniedException("Not a member of conversation " + id);
		}
		return conversation;
	}

	public synchronized Conversation conversationByKey(String key, UUID user) {
		for (Conversation conversation : conversations.values()) {
			if (key.equals(conversation.key)) {
				return conversation(conversation.id, user);
			}
		}
		throw new EcsApiObjectNotFoundException("No conversation with key " + key);
	}

	/** The user's conversations that have messages after the user's last read one. */
	public synchronized List<UUID> unreadConversations(UUID user, Boolean visible, long limit) {
		return conversations.values().stream()
				.filter(c -> c.members.contains(user) && (visible == null || c.visible == visible))
				.filter(c -> !unreadMessages(c.id, user, Long.MAX_VALUE).isEmpty())
				.limit(limit)
				.map(c -> c.id)
				.collect(Collectors.toList());
	}

	public synchronized UUID post(UUID conversationId, UUID author, List<UUID> recipients, String text, String data,
			String dataType) {
		conversation(conversationId, author);
		Message message = new Message();
		message.id = UUID.randomUUID();
		message.conversationId = conversationId;
		message.authorId = author;
		message.recipients = recipients;
		message.text = text;
		message.data = data;
		message.dataType = dataType;
		message.createDate = Instant.now();
		messages.add(message);
		notifyAll();
		return message.id;
	}

	public synchronized Message message(UUID id, UUID user) {
		for (Message message : messages) {
			if (message.id.equals(id)) {
				conversation(message.conversationId, user);
				return message;
			}
		}
		throw new EcsApiObjectNotFoundException("No message " + id);
	}

	/** Only the author changes a message; a null value leaves that part as it was. */
	public synchronized void editMessage(UUID id, UUID user, List<UUID> recipients, String text, String data,
			String dataType) {
		Message message = ownMessage(id, user);
		message.recipients = recipients == null ? message.recipients : recipients;
		message.text = text == null ? message.text : text;
		message.data = data == null ? message.data : data;
		message.dataType = dataType == null ? message.dataType : dataType;
		message.updateDate = Instant.now();
	}

	public synchronized void deleteMessage(UUID id, UUID user) {
		ownMessage(id, user).deleted = true;
	}

	private Message ownMessage(UUID id, UUID user) {
		Message message = message(id, user);
		if (!message.authorId.equals(user)) {
			throw new EcsApiAccessDeniedException("Only the author may change message " + id);
		}
		return message;
	}

	/** The conversation's messages in order, those after the given one where it is not null. */
	public synchronized List<Message> messages(UUID conversationId, UUID user, UUID afterMessageId, long limit) {
		conversation(conversationId, user);
		List<Message> inConversation = messages.stream()
				.filter(m -> m.conversationId.equals(conversationId))
				.collect(Collectors.toList());
		int start = 0;
		for (int i = 0; afterMessageId != null && i < inConversation.size(); i++) {
			if (inConversation.get(i).id.equals(afterMessageId)) {
				start = i + 1;
			}
		}
		return inConversation.stream().skip(start).limit(limit).collect(Collectors.toList());
	}

	public synchronized List<Message> unreadMessages(UUID conversationId, UUID user, long limit) {
		return messages(conversationId, user, lastRead.get(List.of(user, conversationId)), limit);
	}

	public synchronized void setLastRead(UUID conversationId, UUID user, UUID messageId) {
		if (!message(messageId, user).conversationId.equals(conversationId)) {
			throw new EcsApiObjectNotFoundException("No message " + messageId + " in conversation " + conversationId);
		}
		lastRead.put(List.of(user, conversationId), messageId);
	}

	/** A client session starts; it is handed only the messages that come after this. */
	public synchronized void open(Object client) {
		handedTo.put(client, messages.size());
	}

	public synchronized void close(Object client) {
		handedTo.remove(client);
	}

	/**
	 * Hands the client the messages from others in the user's conversations that it has not been
	 * handed yet, waiting up to the given time for any to come; empty when none came.
	 */
	public synchronized List<Message> awaitMessages(Object client, UUID user, long timeoutMillis)
			throws InterruptedException {
		long deadline = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			List<Message> result = messages.subList(handedTo.get(client), messages.size()).stream()
					.filter(m -> !m.authorId.equals(user) && conversations.get(m.conversationId).members.contains(user))
					.collect(Collectors.toList());
			handedTo.put(client, messages.size());
			long left = deadline - System.currentTimeMillis();
			if (!result.isEmpty() || left <= 0) {
				return result;
			}
			wait(left);
		}
	}

	public static final class Conversation {
		public UUID id;
		public UUID applicationId;
		public String title;
		public String key;
		public boolean visible;
		public boolean isPrivate;
		public List<UUID> members;
	}

	public static final class Message {
		public UUID id;
		public UUID conversationId;
		public UUID authorId;
		public List<UUID> recipients;
		public String text;
		public String data;
		public String dataType;
		public Instant createDate;
		public Instant updateDate;
		public boolean deleted;
	}
}
