// Stand-in for the ECS server: its data, in memory, shared by the clients of one URI.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.bytes.ByteString;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class EcsServer {

	private static final Map<URI, EcsServer> SERVERS = new ConcurrentHashMap<>();

	final String publicKey = EcsIbKeys.createWithNewKeys().getPublicKey().toString();
	final Set<String> activationRequests = ConcurrentHashMap.newKeySet();
	final Map<UUID, ByteString> applicationKeys = new ConcurrentHashMap<>();
	final List<EcsConversation> conversations = new CopyOnWriteArrayList<>();
	final List<EcsMessage> messages = new CopyOnWriteArrayList<>();
	/** By user and conversation. */
	final Map<List<UUID>, UUID> lastRead = new ConcurrentHashMap<>();

	static EcsServer at(URI uri) {
		return SERVERS.computeIfAbsent(uri, u -> new EcsServer());
	}
}
