/*
 * Root of the ECS BSL exceptions: the runtime reads getG5Type to learn a thrown instance's BSL
 * type, and each subclass in this set overrides it.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.EcsBslExceptionType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.BslExceptionWithUsefulJavaStack;

/**
 * Базовый класс BSL-исключений ECS.
 * Расширяет BslExceptionWithUsefulJavaStack, сообщая свой тип G5.
 */
public class EcsBslException extends BslExceptionWithUsefulJavaStack
{

	public EcsBslException(String message)
	{
		super(message);
	}

	public EcsBslException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Instances made directly from this class, such as certificate, protocol and unknown API
	 * failures in wrapException, report this base type.
	 */
	@Nonnull
	public IG5Type getG5Type()
	{
		return EcsBslExceptionType.INSTANCE;
	}
}
