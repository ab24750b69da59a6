// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;

public interface IEcsBslInterface<E, P, K> {

	E getInstance(IBslProcess bslProcess);

	void connect(E thisRef, String uri, String keyStoreFilePath, String keyStorePasswd, String keyPasswd,
			Duration timeout, IBslProcess bslProcess);

	void connect(E thisRef, String serverAddress, Object connectionParameters, Duration timeout,
			IBslProcess bslProcess);

	void connectWithoutCertificateCheck(E thisRef, String uri, Duration timeout, IBslProcess bslProcess);

	void disconnect(E thisRef, IBslProcess bslProcess);

	boolean requestActivationCode(E thisRef, String identifier, Duration timeout);

	P createApplication(E thisRef, K infoBaseKeys, UUID ibLoginId, String ibLoginName, String ibLoginFullName,
			String activationCode, String email, String infoBaseName, Duration timeout);

	P updateApplication(E thisRef, UUID applicationId, K infoBaseKeys, UUID ibLoginId, String ibLoginName,
			String ibLoginFullName, String activationCode, String email, String infoBaseName, Duration timeout);

	UUID authenticate(E thisRef, K appKeys, UUID loginId, String loginName, String loginFullName, P ecsAppParams,
			boolean isPrivileged, Duration timeout);

	UUID createConversation(E thisRef, IG5ReadableArray<UUID> members, String title, String key, boolean isVisible,
			Duration timeout);

	UUID createPrivateConversation(E thisRef, UUID member, Object secondMember, Duration timeout);

	void updateConversation(E thisRef, UUID conversationId, IG5ReadableArray<UUID> members, String title,
			Duration timeout);

	Object getConversationById(E thisRef, Object conversationId, Duration timeout);

	IG5Array<?> getConversationsByIds(E thisRef, IG5ReadableArray<UUID> conversationsIds, Duration timeout);

	IG5Array<UUID> getUnreadConversations(E thisRef, Boolean visible, long limitConversationsCount,
			Duration timeout);

	UUID createMessage(E thisRef, UUID conversationId, Object recipients, String messageText, String data,
			String dataType, Duration timeout);

	Object getConversationMessage(E thisRef, UUID messageId, Duration timeout);

	Object editMessage(E thisRef, UUID messageId, Object recipients, Object messageText, Object data,
			Object dataType, Duration timeout);

	void deleteMessage(E thisRef, UUID messageId, Duration timeout);

	Object getConversationMessages(E thisRef, UUID conversationId, long limitMessages, Object afterMessage,
			Duration timeout);

	IG5Array<?> getUnreadConversationMessages(E thisRef, UUID conversationId, long limitMessages, Duration timeout);

	void setLastReadMessage(E thisRef, UUID conversationId, UUID messageId, Duration timeout);

	IG5Array<?> awaitNewMessages(E thisRef, Duration awaitTimeout);
}
