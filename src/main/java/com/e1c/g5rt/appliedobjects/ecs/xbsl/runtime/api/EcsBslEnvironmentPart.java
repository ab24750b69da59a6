/*
 * Connects the ECS runtime to BSL in three ways: it hands out the ECS types provider, maps each of
 * five G5 type specs to a runtime meta-object that wraps that type's BSL adapter, and turns ECS
 * client API exceptions into typed BSL exceptions. The map is built lazily and shared by every
 * caller through the single INSTANCE. wrapException maps each API failure to a BSL exception whose
 * message starts with a localized prefix. It returns null for anything outside the ECS API
 * hierarchy, so the caller must handle that case itself.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAuthenticationException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiCertificateException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiExceptionBase;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiTimeoutException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiUnexpectedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiWssException;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsAppParamsType;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsConversationType;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsIbKeysType;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsMessageType;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsType;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsTypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.EcsAppParamsRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.EcsConversationRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.EcsIbKeysRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.EcsMessageRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.EcsRtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.EcsAppParamsBslAdapter;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.EcsBslAdapter;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.EcsConversationBslAdapter;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.EcsIbKeysBslAdapter;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.EcsMessageBslAdapter;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.IMessageList.Messages;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsAccessDeniedBslException;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsAuthenticationBslException;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsBslException;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsConnectionBslException;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsObjectNotFoundBslException;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.EcsTimeoutBslException;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableMap;

public final class EcsBslEnvironmentPart implements IBslEnvironmentPart
{

	/**
	 * Suppliers.memoize builds the map on the first get() and returns the same map on every later
	 * call, with that first call safe across threads, so each meta-object and adapter is created
	 * once per JVM.
	 */
	private static final Supplier<ImmutableMap<G5TypeSpec, IMetaObject>> TYPE_METAOBJECTS = Suppliers
		.memoize(() -> {
			final ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();
			builder.put(EcsType.INSTANCE, new EcsRtMetaObject(new EcsBslAdapter()));
			builder.put(EcsIbKeysType.INSTANCE, new EcsIbKeysRtMetaObject(
				new EcsIbKeysBslAdapter()));
			builder.put(EcsAppParamsType.INSTANCE, new EcsAppParamsRtMetaObject(new EcsAppParamsBslAdapter()));
			builder.put(EcsMessageType.INSTANCE, new EcsMessageRtMetaObject(new EcsMessageBslAdapter()));
			builder.put(EcsConversationType.INSTANCE, new EcsConversationRtMetaObject(new EcsConversationBslAdapter()));
			// build() throws IllegalArgumentException if two puts share a key, so each new ECS
			// type needs a distinct spec instance here.
			return builder.build();
		});

	/**
	 * Holds no per-instance state; all lookups go through the static memoized map.
	 */
	public static final EcsBslEnvironmentPart INSTANCE = new EcsBslEnvironmentPart();

	public ITypesProvider getTypesProvider()
	{
		return EcsTypesProvider.INSTANCE;
	}

	@Override
	public IMetaObject getMetaObject(G5TypeSpec type)
	{
		// The first call here builds the map; a type spec that is not one of the five keys yields
		// null rather than an exception.
		return TYPE_METAOBJECTS.get().get(type);
	}

	/**
	 * The checks run top to bottom and the first match wins, so an exception that matched several
	 * types would get the earliest mapping. Most branches append getMessage() directly to the
	 * localized text; a null message becomes the literal "null" through string concatenation.
	 */
	public BslException wrapException(RuntimeException exception, IBslProcess process)
	{
		// Only ECS API exceptions are translated; the nested checks pick a dedicated BSL subtype
		// where one exists.
		if (exception instanceof EcsApiExceptionBase)
		{
			if (exception instanceof EcsApiTimeoutException)
				return new EcsTimeoutBslException(Messages.error_timeout()
					+ exception.getMessage(), exception);
			// WebSocket failures are reported to BSL as connection errors.
			if (exception instanceof EcsApiWssException)
				return new EcsConnectionBslException(Messages.error_websockets()
					+ exception.getMessage(), exception);
			// Certificate failures have no dedicated subtype, so BSL sees the base ECS exception
			// type.
			if (exception instanceof EcsApiCertificateException)
				return new EcsBslException(
					Messages.error_certificate() + exception.getMessage(), exception);
			// Protocol and unexpected failures share one branch and one localized prefix, and BSL
			// cannot tell them apart by type.
			if (exception instanceof EcsApiProtocolException
				|| exception instanceof EcsApiUnexpectedException)
				return new EcsBslException(Messages.error_protocol()
					+ exception.getMessage(), exception);
			if (exception instanceof EcsApiAuthenticationException)
				return new EcsAuthenticationBslException(
					Messages.authentication_error() + exception.getMessage(),
					exception);
			// Here and for a missing object, the API message is not appended; only the localized
			// text reaches BSL, and the cause keeps the detail.
			if (exception instanceof EcsApiAccessDeniedException)
				return new EcsAccessDeniedBslException(Messages.error_access_denied(),
					exception);
			if (exception instanceof EcsApiObjectNotFoundException)
				return new EcsObjectNotFoundBslException(Messages.error_object_not_found(), exception);
			// Unhandled API exception
			return new EcsBslException(Messages.error_unknown() + exception.getMessage(),
				exception);
		}

		// Not an API exception
		return null;
	}

}
