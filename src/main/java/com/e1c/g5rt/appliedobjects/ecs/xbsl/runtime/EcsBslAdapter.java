/*
 * Exposes the Ecs service to scripts. Each call gets Ecs from the process, checks required
 * arguments, and converts script values (Undefined, G5 arrays, Duration) into Java types before
 * forwarding. Every connect variant registers the Ecs instance as a process resource, and
 * disconnect unregisters it. Timeouts are passed as Duration.getSeconds, so fractions are dropped;
 * for example, 2.9 seconds becomes 2. Conversation and message lookups turn access-denied,
 * not-found and protocol errors into Undefined instead of throwing.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiTimeoutException;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationKind;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationType;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsMessageType;
import com.e1c.g5rt.appliedobjects.ecs.runtime.Ecs;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppParams;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsConversation;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsIbKeys;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsMessage;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IEcsBslInterface;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsBslException;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.List;
import java.util.UUID;

import java8.util.Lists;

import org.threeten.bp.Duration;

public final class EcsBslAdapter implements IEcsBslInterface<Ecs, EcsAppParams, EcsIbKeys> {

	@Override
	public Ecs getInstance(IBslProcess bslProcess) {
		// The instance is looked up from the process on every call; the adapter holds no reference
		// to it between calls.
		return (Ecs) bslProcess.getService(Ecs.class);
	}

	@Override
	public void connect(Ecs thisRef, String uri, String keyStoreFilePath, String keyStorePasswd, String keyPasswd,
			Duration timeout, IBslProcess bslProcess) {
		final IFileSystemPermissionProvider permissionProvider = (IFileSystemPermissionProvider) bslProcess
				.getService(IFileSystemPermissionProvider.class);
		// keyStoreFilePath can be empty
		String keyStorePath = keyStoreFilePath;
		// A null or blank path skips both resolving and the permission check, and it is handed to
		// Ecs as given. Otherwise the relative path is resolved first, so the read check and
		// Ecs.connect receive the same resolved path.
		if (!G5Strings.isNullOrBlank(keyStoreFilePath)) {
			keyStorePath = G5File.resolveRelativePath(keyStorePath);
			permissionProvider.checkFileSystemRead(keyStorePath);
		}

		// Registration comes before connect, so the instance stays registered with the process
		// even when connect throws.
		bslProcess.registerResource(thisRef);
		// The true flag keeps certificate checking on. connectWithoutCertificateCheck passes false
		// in the same position, and the other overload derives it from getWithoutCertificateCheck.
		thisRef.connect(uri, true, keyStorePath, keyStorePasswd, keyPasswd, timeout.getSeconds());
	}

	@Override
	public void connect(Ecs thisRef, String serverAddress, Object connectionParameters, Duration timeout,
			IBslProcess bslProcess) {

		bslProcess.registerResource(thisRef);

		// Any object that is not a SecureConnectionParams fails this cast with ClassCastException.
		// The instance has already been registered by then.
		SecureConnectionParams secureConnectionParams = (SecureConnectionParams) connectionParameters;
		// Certificate checking is the negation of the without-check flag, and the key store object
		// itself is passed instead of a file path and passwords.
		thisRef.connect(serverAddress, !secureConnectionParams.getWithoutCertificateCheck(),
				secureConnectionParams.getStore().getKeyStore(), timeout.getSeconds());
	}

	@Override
	public void connectWithoutCertificateCheck(Ecs thisRef, String uri, Duration timeout, IBslProcess bslProcess) {
		bslProcess.registerResource(thisRef);
		// No key store path or passwords are given here, and false turns certificate checking off.
		thisRef.connect(uri, false, "", "", "", timeout.getSeconds());
	}

	@Override
	public void disconnect(Ecs thisRef, IBslProcess bslProcess) {
		// Unregistering in finally drops the resource from the process even when disconnect
		// throws; that exception still propagates.
		try {
			thisRef.disconnect();
		} finally {
			bslProcess.unregisterResource(thisRef);
		}
	}

	@Override
	public EcsAppParams createApplication(Ecs thisRef, EcsIbKeys infoBaseKeys, UUID ibLoginId, String ibLoginName,
			String ibLoginFullName, String activationCode, String email, String infoBaseName, Duration timeout) {
		// The three strings are checked in this order, so if several are blank the error reports
		// the activation code. The keys, login id and login names are passed on without checks
		// here.
		if (G5Strings.isNullOrBlank(activationCode)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.activation_code_required());
		}
		if (G5Strings.isNullOrBlank(email)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.email_required());
		}
		if (G5Strings.isNullOrBlank(infoBaseName)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.application_title_required());
		}

		return thisRef.createApplication(infoBaseKeys, ibLoginId, ibLoginName, ibLoginFullName, activationCode,
				email,
				infoBaseName, timeout.getSeconds());
	}

	@Override
	public EcsAppParams updateApplication(Ecs thisRef, UUID applicationId, EcsIbKeys infoBaseKeys, UUID ibLoginId,
			String ibLoginName, String ibLoginFullName, String activationCode, String email, String infoBaseName,
			Duration timeout) {
		// These are the same checks as createApplication; applicationId is forwarded without a
		// check.
		if (G5Strings.isNullOrBlank(activationCode)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.activation_code_required());
		}
		if (G5Strings.isNullOrBlank(email)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.email_required());
		}
		if (G5Strings.isNullOrBlank(infoBaseName)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.application_title_required());
		}

		return thisRef.updateApplication(applicationId, infoBaseKeys, ibLoginId, ibLoginName, ibLoginFullName,
				activationCode, email, infoBaseName, timeout.getSeconds());
	}

	@Override
	public UUID authenticate(Ecs thisRef, EcsIbKeys appKeys, UUID loginId, String loginName, String loginFullName,
			EcsAppParams ecsAppParams, boolean isPrivileged, Duration timeout) {
		return thisRef.authenticate(appKeys, loginId, loginName, loginFullName, ecsAppParams, isPrivileged,
				timeout.getSeconds());
	}

	@Override
	public UUID createConversation(Ecs thisRef, IG5ReadableArray<UUID> members, String title, String key,
			boolean isVisible, Duration timeout) {
		// At least one of title and key must be non-blank. For example, title "" with key "orders"
		// passes, while both blank throws.
		if (G5Strings.isNullOrBlank(title) && G5Strings.isNullOrBlank(key)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.conversation_title_or_key_required());
		}
		return thisRef.createConversation(title, members.asCollection(), key, isVisible, timeout.getSeconds());
	}

	@Override
	public UUID createPrivateConversation(Ecs thisRef, UUID member, Object secondMember, Duration timeout) {
		// Undefined becomes null, so Ecs.getPrivateConversationMembers receives null for the
		// second member. Any other non-UUID value fails the cast.
		UUID secondMemberId = UndefinedG5Type.VALUE_INSTANCE.equals(secondMember) ? null : (UUID) secondMember;
		List<UUID> members = thisRef.getPrivateConversationMembers(member, secondMemberId);
		// An empty member list from Ecs is reported as an argument error before any conversation
		// is created.
		if (members.isEmpty()) {
			throw new IllegalArgumentBslException(IMessageList.Messages.conversation_create_members_error());
		}
		return thisRef.createPrivateConversation(members, timeout.getSeconds());
	}

	@Override
	public void updateConversation(Ecs thisRef, UUID conversationId, IG5ReadableArray<UUID> members, String title,
			Duration timeout) {
		// This goes through the lookup helper, so access-denied, not-found and protocol errors all
		// end up as conversation_not_found rather than propagating.
		EcsConversation conversation = getConversation(thisRef, conversationId, timeout);
		if (conversation == null) {
			throw new EcsBslException(IMessageList.Messages.conversation_not_found());
		}
		// Only GROUP conversations may be edited; every other kind throws.
		if (conversation.getConversationKind() != EcsConversationKind.GROUP) {
			throw new EcsBslException(IMessageList.Messages.conversation_edit_unsupported());
		}
		thisRef.updateConversation(conversation, title, members.asCollection(),
				timeout.getSeconds());
	}

	@Override
	public Object getConversationById(Ecs thisRef, Object conversationId, Duration timeout) {
		// A null from the helper becomes Undefined. This includes an id that is neither a UUID nor
		// a String.
		return RuntimeMetaObject.nullToBslUndefined(getConversation(thisRef, conversationId, timeout));
	}

	@Nullable
	private EcsConversation getConversation(Ecs thisRef, Object conversationId, Duration timeout) {
		try {
			EcsConversation conversation = null;
			if (conversationId instanceof UUID) {
				conversation = thisRef
						.getConversationById((UUID) conversationId, timeout.getSeconds());
			} else if (conversationId instanceof String) {
				conversation = thisRef.getConversationByKey((String) conversationId, timeout
						.getSeconds());
			}
			return conversation;
		} catch (EcsApiAccessDeniedException | EcsApiObjectNotFoundException | EcsApiProtocolException e) {
			return null;
		}
	}

	@Override
	public IG5Array<EcsConversation> getConversationsByIds(Ecs thisRef,
			IG5ReadableArray<UUID> conversationsIds, Duration timeout) {
		// An empty id list returns a new empty typed array without calling Ecs.
		if (conversationsIds.isEmpty()) {
			return G5Array.initOf(EcsConversationType.INSTANCE);
		}
		return G5Array
				.wrapItems(EcsConversationType.INSTANCE, thisRef
						.getConversationsByIds(conversationsIds.asCollection(), timeout.getSeconds()));
	}

	@Override
	public IG5Array<UUID> getUnreadConversations(Ecs thisRef, Boolean visible,
			long limitConversationsCount, Duration timeout) {
		return G5Array
				.wrapItems(UuidG5Type.INSTANCE, thisRef
						.getUnreadConversations(visible, limitConversationsCount, timeout
								.getSeconds()));
	}

	@Override
	public Object getConversationMessage(Ecs thisRef, UUID messageId, Duration timeout) {
		// A message that cannot be read because of access, not-found or protocol errors becomes
		// Undefined for the script.
		EcsMessage message;
		try {
			message = thisRef.getConversationMessagesById(messageId, timeout.getSeconds());
		} catch (EcsApiProtocolException | EcsApiObjectNotFoundException | EcsApiAccessDeniedException e) {
			message = null;
		}

		return RuntimeMetaObject.nullToBslUndefined(message);
	}

	@Override
	public Object editMessage(Ecs thisRef, UUID messageId, Object recipients, Object messageText,
			Object data, Object dataType, Duration timeout) {
		// Only an empty String is rejected. Whitespace such as " " passes, and non-String values
		// reach Ecs without a check.
		if (messageText instanceof String) {
			final String value = (String) messageText;
			if (value.isEmpty()) {
				throw new IllegalArgumentBslException(IMessageList.Messages
						.empty_message_text_unsupported());
			}
		}
		thisRef.updateConversationMessage(messageId, recipients, messageText, data, dataType,
				timeout.getSeconds());
		// The message is read again after the update. If that read hits one of the caught errors,
		// the caller gets Undefined even though the update itself succeeded.
		return getConversationMessage(thisRef, messageId, timeout);
	}

	@Override
	public void deleteMessage(Ecs thisRef, UUID messageId, Duration timeout) {
		thisRef.deleteConversationMessage(messageId, timeout.getSeconds());
	}

	@Override
	public Object getConversationMessages(Ecs thisRef, UUID conversationId, long limitMessages,
			Object afterMessage, Duration timeout) {
		final UUID afterMessageId;
		// Undefined means no starting message, and Ecs receives null. Any other non-UUID value
		// fails the cast.
		if (UndefinedG5Type.VALUE_INSTANCE.equals(afterMessage)) {
			afterMessageId = null;
		} else {
			afterMessageId = (UUID) afterMessage;
		}
		return G5Array
				.wrapItems(EcsMessageType.INSTANCE, thisRef
						.getConversationMessages(conversationId, limitMessages, afterMessageId,
								timeout.getSeconds()));
	}

	@Override
	public IG5Array<EcsMessage> getUnreadConversationMessages(Ecs thisRef, UUID conversationId,
			long limitMessages, Duration timeout) {
		return G5Array
				.wrapItems(EcsMessageType.INSTANCE, thisRef
						.getUnreadConversationMessages(conversationId, limitMessages, timeout
								.getSeconds()));
	}

	@Override
	public IG5Array<EcsMessage> awaitNewMessages(Ecs thisRef, Duration awaitTimeout) {
		try {
			// The wait length is passed as whole seconds, alongside the two fixed values 15 and
			// 100.
			return G5Array
					.wrapItems(EcsMessageType.INSTANCE, thisRef
							.awaitNewMessages(awaitTimeout.getSeconds(), 15L, 100L));
		} catch (EcsApiTimeoutException e) {
			// A timeout is not an error here: it yields an empty message array, the same as a wait
			// that found nothing.
			return G5Array.initOf(EcsMessageType.INSTANCE);
		}
	}

	@Override
	public UUID createMessage(Ecs thisRef, UUID conversationId, Object recipients,
			String messageText, String data, String dataType, Duration timeout) {
		// Text or data must be non-blank. For example, text "" with non-blank data passes, while
		// both blank throws.
		if (G5Strings.isNullOrBlank(messageText) && G5Strings.isNullOrBlank(data)) {
			throw new IllegalArgumentBslException(IMessageList.Messages.message_text_or_data_required());
		}
		final List<UUID> messageRecipients;
		// Undefined gives an empty list, and a single UUID gives a one-element list. Anything else
		// is treated as a UUID array, so other types fail the cast.
		if (UndefinedG5Type.VALUE_INSTANCE.equals(recipients)) {
			messageRecipients = Lists.of();
		} else if (recipients instanceof UUID) {
			messageRecipients = Lists.of((UUID) recipients);
		} else {
			messageRecipients = ((IG5ReadableArray<UUID>) recipients).asCollection();
		}
		return thisRef.createMessage(conversationId, messageRecipients, messageText, data,
				dataType, timeout.getSeconds());
	}

	@Override
	public void setLastReadMessage(Ecs thisRef, UUID conversationId, UUID messageId,
			Duration timeout) {
		thisRef.setLastReadMessageId(conversationId, messageId, timeout.getSeconds());
	}

	@Override
	public boolean requestActivationCode(Ecs thisRef, String identifier, Duration timeout) {
		return thisRef.getActivationCode(identifier, timeout.getSeconds());
	}
}
