/*
 * Declares each text that the ECS bindings show to scripts as a no-argument method. Messages
 * builds one instance of this interface through G5MessageLists.create, and its static methods
 * forward to that instance under the same names. A new text therefore needs a method here and a
 * forwarder of the same name in Messages. The test calls every interface method's namesake on
 * Messages by reflection, so a missing forwarder fails there.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5i18n.G5MessageLists;

/**
 * The texts shown to scripts, each under its method's name in IMessageList.properties.
 */
public interface IMessageList {

	String error_timeout();

	String error_websockets();

	String error_certificate();

	String error_protocol();

	String authentication_error();

	String error_access_denied();

	String error_object_not_found();

	String error_unknown();

	String activation_code_required();

	String email_required();

	String application_title_required();

	String conversation_title_or_key_required();

	String conversation_create_members_error();

	String conversation_not_found();

	String conversation_edit_unsupported();

	String empty_message_text_unsupported();

	String message_text_or_data_required();

	/** The texts for callers, taken once through com.e1c.g5i18n. */
	final class Messages {

		/**
		 * Built once, when Messages is first used, and then shared by every forwarder.
		 */
		private static final IMessageList LIST = G5MessageLists.create(IMessageList.class);

		/**
		 * Private, so callers reach the texts only through the static methods.
		 */
		private Messages() {
		}

		public static String error_timeout() {
			return LIST.error_timeout();
		}

		public static String error_websockets() {
			return LIST.error_websockets();
		}

		public static String error_certificate() {
			return LIST.error_certificate();
		}

		public static String error_protocol() {
			return LIST.error_protocol();
		}

		public static String authentication_error() {
			return LIST.authentication_error();
		}

		public static String error_access_denied() {
			return LIST.error_access_denied();
		}

		public static String error_object_not_found() {
			return LIST.error_object_not_found();
		}

		public static String error_unknown() {
			return LIST.error_unknown();
		}

		public static String activation_code_required() {
			return LIST.activation_code_required();
		}

		public static String email_required() {
			return LIST.email_required();
		}

		public static String application_title_required() {
			return LIST.application_title_required();
		}

		public static String conversation_title_or_key_required() {
			return LIST.conversation_title_or_key_required();
		}

		public static String conversation_create_members_error() {
			return LIST.conversation_create_members_error();
		}

		public static String conversation_not_found() {
			return LIST.conversation_not_found();
		}

		public static String conversation_edit_unsupported() {
			return LIST.conversation_edit_unsupported();
		}

		public static String empty_message_text_unsupported() {
			return LIST.empty_message_text_unsupported();
		}

		public static String message_text_or_data_required() {
			return LIST.message_text_or_data_required();
		}
	}
}
