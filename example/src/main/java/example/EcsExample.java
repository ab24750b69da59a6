/*
 * Runs a command-line client over the ECS script adapters. It looks up the adapters that
 * EcsBslEnvironmentPart holds for the Ecs and message script types. Inside one HostBslProcess it
 * connects to args[0] without a certificate check, requests an activation code, creates an
 * application and authenticates against it. It then opens a conversation titled args[1], posts
 * each later argument as a message and prints the conversation's texts. Each call uses the
 * connection, application or conversation id that an earlier call made, so the steps must keep
 * this order.
 */
package example;

import com.e1c.g5rt.appliedobjects.ecs.common.*;
import com.e1c.g5rt.appliedobjects.ecs.runtime.*;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.*;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api.EcsBslEnvironmentPart;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.*;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.utils.runtime.*;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Duration;

/**
 * Plays the host: runs, as a script would, "URI title text..." on the adapters.
 */
public final class EcsExample {

	/**
	 * Every server call below uses this same five-second limit.
	 */
	private static final Duration TIMEOUT = Duration.ofSeconds(5);
	private static final Object UNDEFINED = UndefinedG5Type.VALUE_INSTANCE;

	/**
	 * Takes the script type's meta object from the environment part and returns the adapter it
	 * holds; the cast assumes the meta object is a RuntimeMetaObject.
	 */
	private static Object adapter(G5TypeSpec type) {
		return ((RuntimeMetaObject) EcsBslEnvironmentPart.INSTANCE.getMetaObject(type)).getAdapter();
	}

	public static void main(String[] args) throws Exception {
		EcsBslAdapter ecs = (EcsBslAdapter) adapter(EcsType.INSTANCE);
		EcsMessageBslAdapter messages = (EcsMessageBslAdapter) adapter(EcsMessageType.INSTANCE);
		// The try-with-resources closes the process even when a step throws.
		try (HostBslProcess process = new HostBslProcess()) {
			try {
				Ecs thisRef = ecs.getInstance(process);
				ecs.connectWithoutCertificateCheck(thisRef, args[0], TIMEOUT, process);
				ecs.requestActivationCode(thisRef, "me@example.com", TIMEOUT);
				EcsIbKeys keys = EcsIbKeys.createWithNewKeys();
				UUID login = UUID.randomUUID();
				EcsAppParams app = ecs.createApplication(thisRef, keys, login, "me", "Me", "0000", "me@example.com",
						"Example", TIMEOUT);
				ecs.authenticate(thisRef, keys, login, "me", "Me", app, false, TIMEOUT);
				// The member list is empty, the conversation is visible and has an empty key.
				UUID id = ecs.createConversation(thisRef, G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, List.of()),
						args[1], "", true, TIMEOUT);
				// Each argument from index 2 on becomes one message, posted in argument order.
				for (int i = 2; i < args.length; i++) {
					ecs.createMessage(thisRef, id, UNDEFINED, args[i], "", "", TIMEOUT);
				}
				System.out.println("Conversation " + args[1]);
				// Asks for at most 100 messages; UNDEFINED as the after-message reads from the
				// start of the conversation.
				Object read = ecs.getConversationMessages(thisRef, id, 100, UNDEFINED, TIMEOUT);
				for (Object message : ((IG5ReadableArray<?>) read).asCollection()) {
					System.out.println("  " + messages.getText((EcsMessage) message));
				}
				ecs.disconnect(thisRef, process);
			} catch (RuntimeException e) {
				// Script errors show as they are; the client's are wrapped as the host does.
				BslException wrapped = e instanceof BslException ? (BslException) e
						: EcsBslEnvironmentPart.INSTANCE.wrapException(e, process);
				// wrapException gives null for an exception it does not map, as the test shows for
				// IllegalStateException; such an exception is rethrown unchanged.
				if (wrapped == null) {
					throw e;
				}
				System.out.println(wrapped.getMessage());
			}
		}
	}
}
