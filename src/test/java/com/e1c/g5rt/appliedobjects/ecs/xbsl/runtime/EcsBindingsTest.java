/*
 * Drives the ECS script bindings end to end through the adapters that EcsBslEnvironmentPart hands
 * out. Before each test, signIn creates a new application and authenticates two users in it, each
 * in a process of its own. Helpers wrap the calls a script would make, such as creating a group,
 * posting and reading a message. They also check the script exception type and the exact text of a
 * refused call. The tests cover service lookup, meta objects, the mapping of client exceptions,
 * the life of a connection in its process, rules on applications, conversations and messages,
 * script value properties and the message list.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.*;
import com.e1c.g5rt.appliedobjects.ecs.common.*;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.*;
import com.e1c.g5rt.appliedobjects.ecs.runtime.*;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api.EcsBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsBslException;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.*;
import com.e1c.g5rt.types.base.*;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;
import com.e1c.g5rt.xbsl.utils.runtime.*;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.threeten.bp.Duration;

/** Script calls through the adapters of EcsBslEnvironmentPart, each test on a server of its own. */
class EcsBindingsTest {

	private static final EcsBslEnvironmentPart PART = EcsBslEnvironmentPart.INSTANCE;
	private static final Duration TIMEOUT = Duration.ofSeconds(1);
	private static final Object UNDEFINED = UndefinedG5Type.VALUE_INSTANCE;

	private final EcsBslAdapter ecs = adapter(EcsType.INSTANCE);
	/**
	 * A random UUID in the path gives each test instance its own address; JUnit makes a new
	 * instance for every test method.
	 */
	private final String uri = "wss://localhost/" + UUID.randomUUID();
	/**
	 * These keys create the application and authenticate both users; other keys are refused, as
	 * authenticationGivesTheUsersIdOrFails shows.
	 */
	private final EcsIbKeys keys = EcsIbKeys.createWithNewKeys();
	/**
	 * JUnit's temporary folder, given to the first user's process; the connection test writes its
	 * key store file into it.
	 */
	@TempDir
	Path readable;
	private HostBslProcess process;
	/**
	 * me and them are the two users' Ecs objects, and myId and theirId are the user ids that
	 * authenticate returned for them.
	 */
	private Ecs me;
	private Ecs them;
	private EcsAppParams app;
	private UUID myId;
	private UUID theirId;

	/**
	 * The unchecked generic cast lets each caller assign the result to its own adapter type; a
	 * wrong type fails with ClassCastException at that assignment.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T adapter(G5TypeSpec type) {
		return (T) ((RuntimeMetaObject) PART.getMetaObject(type)).getAdapter();
	}

	/** Two users of a new application, each in a process of its own. */
	@BeforeEach
	void signIn() {
		// The activation code is requested for the same e-mail that createApplication then gets.
		process = new HostBslProcess(readable);
		me = ecs.getInstance(process);
		ecs.connectWithoutCertificateCheck(me, uri, TIMEOUT, process);
		ecs.requestActivationCode(me, "a@b.c", TIMEOUT);
		app = ecs.createApplication(me, keys, UUID.randomUUID(), "a", "A", "1234", "a@b.c", "Base", TIMEOUT);
		myId = ecs.authenticate(me, keys, UUID.randomUUID(), "a", "A", app, false, TIMEOUT);
		// The second user connects in a separate process and joins the application that me
		// created, without creating one.
		HostBslProcess other = new HostBslProcess();
		them = ecs.getInstance(other);
		ecs.connectWithoutCertificateCheck(them, uri, TIMEOUT, other);
		theirId = ecs.authenticate(them, keys, UUID.randomUUID(), "b", "B", app, false, TIMEOUT);
	}

	/**
	 * Wraps the ids as a script array of UUIDs; with no ids, it gives an empty array.
	 */
	private static IG5ReadableArray<UUID> array(UUID... ids) {
		return G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, List.of(ids));
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> items(Object array) {
		return ((IG5ReadableArray<T>) array).asCollection();
	}

	/**
	 * Turns a script array of messages into their texts, in array order.
	 */
	private static List<String> texts(Object messages) {
		return EcsBindingsTest.<EcsMessage> items(messages).stream().map(EcsMessage::getText)
				.collect(Collectors.toList());
	}

	/**
	 * Only theirId is passed, but the tests later read the members as myId then theirId, so the
	 * creator is put first.
	 */
	private UUID group(String title, String key) {
		return ecs.createConversation(me, array(theirId), title, key, true, TIMEOUT);
	}

	/**
	 * Data and data type are always empty here; recipients may be UNDEFINED, one UUID or an array,
	 * as messageRulesAreKept shows.
	 */
	private UUID post(Ecs author, UUID conversation, Object recipients, String text) {
		return ecs.createMessage(author, conversation, recipients, text, "", "", TIMEOUT);
	}

	/**
	 * The adapter returns Object, which is UNDEFINED for a message the reader can't see; these
	 * tests read only messages that me can see.
	 */
	private EcsMessage message(UUID id) {
		return (EcsMessage) ecs.getConversationMessage(me, id, TIMEOUT);
	}

	/**
	 * The call must be refused as an illegal argument, with exactly this text.
	 */
	private static void assertRefused(String message, Executable call) {
		assertEquals(message, assertThrows(IllegalArgumentBslException.class, call).getMessage());
	}

	/**
	 * The call must fail with an ECS script exception, with exactly this text.
	 */
	private static void assertFails(String message, Executable call) {
		assertEquals(message, assertThrows(EcsBslException.class, call).getMessage());
	}

	@Test
	void serviceLookupGivesEachProcessItsOwnEcs() {
		// Two lookups give different objects, while the adapter gives the same Ecs back for the
		// same process and a different one for another process.
		IBslServiceProvider provider = ServiceLoader.load(IBslServiceProvider.class).findFirst().orElseThrow();
		assertNotSame(provider.getServiceInstance(), provider.getServiceInstance());
		assertSame(me, ecs.getInstance(process));
		assertNotSame(me, them);
	}

	@Test
	void eachEcsTypeHasTheMetaObjectOfItsAdapter() {
		assertSame(EcsTypesProvider.INSTANCE, PART.getTypesProvider());
		assertInstanceOf(EcsBslAdapter.class, adapter(EcsType.INSTANCE));
		assertInstanceOf(EcsIbKeysBslAdapter.class, adapter(EcsIbKeysType.INSTANCE));
		assertInstanceOf(EcsAppParamsBslAdapter.class, adapter(EcsAppParamsType.INSTANCE));
		assertInstanceOf(EcsMessageBslAdapter.class, adapter(EcsMessageType.INSTANCE));
		assertInstanceOf(EcsConversationBslAdapter.class, adapter(EcsConversationType.INSTANCE));
		// A type that doesn't belong to ECS gets no meta object.
		assertNull(PART.getMetaObject(UuidG5Type.INSTANCE));
	}

	/**
	 * Wraps one client exception in the test's process, then compares the script exception type
	 * and text.
	 */
	private void assertWrapped(EcsApiExceptionBase exception, IG5Type type, String message) {
		EcsBslException wrapped = (EcsBslException) PART.wrapException(exception, process);
		assertSame(type, wrapped.getG5Type());
		assertEquals(message, wrapped.getMessage());
	}

	@Test
	void wrapExceptionMapsEachClientException() {
		// Most texts join a fixed prefix with the client's message, e.g. "m" gives "ECS server
		// timeout: m". The access-denied and object-not-found texts drop the message. Unexpected
		// errors get the protocol text, and certificate, protocol, unexpected and base errors get
		// the general type.
		assertWrapped(new EcsApiTimeoutException("m"), EcsTimeoutBslExceptionType.INSTANCE, "ECS server timeout: m");
		assertWrapped(new EcsApiWssException("m"), EcsConnectionBslExceptionType.INSTANCE,
				"ECS connection failed: m");
		assertWrapped(new EcsApiCertificateException("m"), EcsBslExceptionType.INSTANCE, "ECS certificate error: m");
		assertWrapped(new EcsApiProtocolException("m"), EcsBslExceptionType.INSTANCE, "ECS protocol error: m");
		assertWrapped(new EcsApiUnexpectedException("m"), EcsBslExceptionType.INSTANCE, "ECS protocol error: m");
		assertWrapped(new EcsApiAuthenticationException("m"), EcsAuthenticationBslExceptionType.INSTANCE,
				"ECS authentication failed: m");
		assertWrapped(new EcsApiAccessDeniedException("m"), EcsAccessDeniedBslExceptionType.INSTANCE,
				"ECS access denied.");
		assertWrapped(new EcsApiObjectNotFoundException("m"), EcsObjectNotFoundBslExceptionType.INSTANCE,
				"ECS object not found.");
		assertWrapped(new EcsApiExceptionBase("m"), EcsBslExceptionType.INSTANCE, "ECS error: m");
		// An exception from outside the ECS client is not mapped, so the result is null.
		assertNull(PART.wrapException(new IllegalStateException(), process));
	}

	@Test
	void connectionsAreResourcesOfTheProcessUntilDisconnected() throws Exception {
		// An empty PKCS12 store saved with password "pw" gives a key store file that connect can
		// load.
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(null, null);
		try (OutputStream out = Files.newOutputStream(readable.resolve("keys.p12"))) {
			store.store(out, "pw".toCharArray());
		}
		ecs.disconnect(me, process);
		String path = readable + "/keys.p12";
		// A new HostBslProcess, built without the temporary folder, gets a script exception for
		// the same path. The test's own process then connects and registers the Ecs with itself.
		assertThrows(BslException.class, () -> ecs.connect(me, uri, path, "pw", "", TIMEOUT, new HostBslProcess()));
		ecs.connect(me, uri, path, "pw", "", TIMEOUT, process);
		assertTrue(process.isRegistered(me));
		// Connecting again while already connected, this time with SecureConnectionParams, does
		// not throw.
		ecs.connect(me, uri, new SecureConnectionParams(false, null), TIMEOUT, process);
		// Closing the process ends the connection, so the next server call throws the client's own
		// exception, not a wrapped one.
		process.close();
		assertThrows(EcsApiWssException.class, () -> ecs.requestActivationCode(me, "a@b.c", TIMEOUT));
		// Registered before connecting; unregistered though disconnect throws.
		assertThrows(EcsApiWssException.class, () -> ecs.connectWithoutCertificateCheck(me, "::", TIMEOUT, process));
		assertTrue(process.isRegistered(me));
		assertThrows(EcsApiWssException.class, () -> ecs.disconnect(me, process));
		assertFalse(process.isRegistered(me));
	}

	@Test
	void applicationNeedsItsFields() {
		// An update returns the same application id that it was given.
		UUID id = app.getApplicationId();
		UUID login = UUID.randomUUID();
		assertEquals(id, ecs.updateApplication(me, id, keys, login, "a", "A", "1", "a@b.c", "B", TIMEOUT)
				.getApplicationId());
		String title = "Application title required.";
		// A blank code, an empty e-mail, or a null or empty base name each get their own refusal
		// text; the title rule holds for updates too.
		assertRefused("Activation code required.",
				() -> ecs.createApplication(me, keys, login, "a", "A", " ", "a@b.c", "B", TIMEOUT));
		assertRefused("E-mail required.", () -> ecs.createApplication(me, keys, login, "a", "A", "1", "", "B", TIMEOUT));
		assertRefused(title, () -> ecs.createApplication(me, keys, login, "a", "A", "1", "a@b.c", null, TIMEOUT));
		assertRefused(title, () -> ecs.updateApplication(me, id, keys, login, "a", "A", "1", "a@b.c", "", TIMEOUT));
	}

	@Test
	void authenticationGivesTheUsersIdOrFails() {
		EcsIbKeys wrongKeys = EcsIbKeys.createWithNewKeys();
		// Keys other than the application's are refused, and the client's authentication exception
		// reaches the test unwrapped.
		assertThrows(EcsApiAuthenticationException.class,
				() -> ecs.authenticate(me, wrongKeys, UUID.randomUUID(), "c", "C", app, false, TIMEOUT));
	}

	@Test
	void conversationsAreCreatedReadAndUpdated() {
		UUID id = group("Team", "team");
		// them finds the renamed conversation by its key "team" instead of its id, because
		// getConversationById takes either as an Object.
		ecs.updateConversation(me, id, array(myId, theirId), "Renamed", TIMEOUT);
		assertEquals("Renamed", ((EcsConversation) ecs.getConversationById(them, "team", TIMEOUT)).getTitle());
		assertEquals(1, items(ecs.getConversationsByIds(me, array(id), TIMEOUT)).size());
		post(them, id, UNDEFINED, "Hi");
		// Once them posts, the conversation counts as unread for me; no visibility filter is
		// given, and at most 10 ids come back.
		assertEquals(List.of(id), items(ecs.getUnreadConversations(me, null, 10, TIMEOUT)));
	}

	@Test
	void conversationRulesAreKept() {
		// A blank title with a null key is refused.
		assertRefused("Conversation title or key required.", () -> group(" ", null));
		// With UNDEFINED as the second member, the pair is me and them, in that order.
		UUID pair = ecs.createPrivateConversation(me, theirId, UNDEFINED, TIMEOUT);
		assertEquals(List.of(myId, theirId), ((EcsConversation) ecs.getConversationById(me, pair, TIMEOUT))
				.getMembers());
		// Naming them twice gives no valid pair, so the call is refused.
		assertRefused("These members cannot form a private conversation.",
				() -> ecs.createPrivateConversation(me, theirId, theirId, TIMEOUT));
		// Both failures are ECS script exceptions, not argument refusals: a private conversation
		// can't be edited, and an unknown id is not found.
		assertFails("Only a group conversation can be edited.",
				() -> ecs.updateConversation(me, pair, array(), "T", TIMEOUT));
		assertFails("Conversation not found.", () -> ecs.updateConversation(me, UUID.randomUUID(), array(), "T", TIMEOUT));
		// No server call, so no connection needed.
		ecs.disconnect(me, process);
		assertTrue(ecs.getConversationsByIds(me, array(), TIMEOUT).isEmpty());
	}

	@Test
	void messagesArePostedReadEditedAndDeleted() {
		UUID conversation = group("Team", null);
		UUID first = post(me, conversation, UNDEFINED, "Hello");
		UUID second = post(them, conversation, UNDEFINED, "Hi");
		// Messages come back in posting order; passing first as the after-message returns only the
		// messages after it.
		assertEquals(List.of("Hello", "Hi"), texts(ecs.getConversationMessages(me, conversation, 9, UNDEFINED,
				TIMEOUT)));
		assertEquals(List.of("Hi"), texts(ecs.getConversationMessages(me, conversation, 9, first, TIMEOUT)));
		// UNDEFINED parts are left as they were, so only the text changes.
		Object edited = ecs.editMessage(me, first, UNDEFINED, "Hey", UNDEFINED, UNDEFINED, TIMEOUT);
		assertEquals("Hey", ((EcsMessage) edited).getText());
		ecs.deleteMessage(me, first, TIMEOUT);
		// A deleted message can still be read, and it shows as deleted.
		assertTrue(message(first).isDeleted());
		// Once first is marked as read for them, only the later message counts as unread.
		ecs.setLastReadMessage(them, conversation, first, TIMEOUT);
		assertEquals(List.of("Hi"), texts(ecs.getUnreadConversationMessages(them, conversation, 9, TIMEOUT)));
		// The first new message for me is the one them posted; me's own earlier post is not
		// returned.
		assertEquals(second, ((EcsMessage) items(ecs.awaitNewMessages(me, TIMEOUT)).get(0)).getId());
	}

	@Test
	void messageRulesAreKept() {
		UUID conversation = group("Team", null);
		// A blank text with empty data is refused.
		assertRefused("Message text or data required.", () -> post(me, conversation, UNDEFINED, " "));
		// One UUID as recipients gives a one-item list, and an array keeps its items in order.
		assertEquals(List.of(theirId), message(post(me, conversation, theirId, "1")).getRecipients());
		UUID toAll = post(me, conversation, array(myId, theirId), "2");
		assertEquals(List.of(myId, theirId), message(toAll).getRecipients());
		// An empty text is refused on edit, with a different text from the one used when posting.
		assertRefused("Message text cannot be empty.",
				() -> ecs.editMessage(me, toAll, UNDEFINED, "", UNDEFINED, UNDEFINED, TIMEOUT));
		// This private conversation pairs me with a random user and leaves them out. For them, the
		// conversation and its messages read as UNDEFINED instead of raising an error.
		UUID denied = ecs.createPrivateConversation(me, myId, UUID.randomUUID(), TIMEOUT);
		assertSame(UNDEFINED, ecs.getConversationById(them, denied, TIMEOUT));
		assertSame(UNDEFINED, ecs.getConversationMessage(them, post(me, denied, UNDEFINED, "S"), TIMEOUT));
		// Whole seconds: 999 ms is no wait; none came, so the array is empty.
		long start = System.nanoTime();
		assertTrue(ecs.awaitNewMessages(me, Duration.ofMillis(999)).isEmpty());
		assertTrue(System.nanoTime() - start < 500_000_000L);
	}

	@Test
	void scriptValuesShowTheirParts() {
		EcsAppParamsBslAdapter params = adapter(EcsAppParamsType.INSTANCE);
		UUID id = UUID.randomUUID();
		// toString shows the id and the key in braces; with only the id set, it shows "{}".
		assertEquals("{" + id + ", key}", params.toString(params.constructorWithParameters(id, "key")));
		EcsAppParams half = params.constructorEmpty();
		params.setApplicationId(half, id);
		assertEquals("{}", params.toString(half));
		EcsIbKeysBslAdapter ibKeys = adapter(EcsIbKeysType.INSTANCE);
		// Keys built from strings hold each string's UTF-8 bytes; a non-ASCII string shows that
		// they are not single chars.
		EcsIbKeys fromStrings = ibKeys.constructorByStrings("ключ", "k");
		assertEquals(ByteString.wrap("ключ".getBytes(StandardCharsets.UTF_8)), ibKeys.getPublicKey(fromStrings));
		EcsMessageBslAdapter messages = adapter(EcsMessageType.INSTANCE);
		UUID conversation = group("Team", null);
		EcsMessage hello = message(post(me, conversation, UNDEFINED, "Hello"));
		// A message that was never edited has UNDEFINED as its update date, and one posted to
		// UNDEFINED recipients has none.
		assertSame(UNDEFINED, messages.getUpdateDate(hello));
		assertTrue(messages.getRecipients(hello).isEmpty());
		EcsConversationBslAdapter conversations = adapter(EcsConversationType.INSTANCE);
		EcsConversation view = (EcsConversation) ecs.getConversationById(me, conversation, TIMEOUT);
		// A group's members start with its creator, then the members passed at creation.
		assertEquals(List.of(myId, theirId), items(conversations.getMemberIds(view)));
		assertEquals(EcsConversationKind.GROUP, conversations.getKind(view));
		assertEquals(app.getApplicationId(), conversations.getApplicationId(view));
	}

	@Test
	void everyTextComesFromTheMessageList() throws Exception {
		// Every interface method needs a static method of the same name on Messages that returns a
		// non-null text; the method name labels any failure.
		for (Method text : IMessageList.class.getMethods()) {
			assertNotNull(IMessageList.Messages.class.getMethod(text.getName()).invoke(null), text.getName());
		}
	}
}
