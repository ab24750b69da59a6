/*
 * Reports ECS API timeouts to BSL under a dedicated G5 type, with the localized prefix followed by
 * the API message.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.EcsTimeoutBslExceptionType;
import com.e1c.g5rt.types.IG5Type;

public final class EcsTimeoutBslException extends EcsBslException
{

    public EcsTimeoutBslException(String message, Throwable cause)
    {
        super(message, cause);
    }

    @Nonnull
    @Override
    public IG5Type getG5Type()
    {
        // Overrides the base type so BSL code can handle timeouts separately, for example by
        // retrying.
        return EcsTimeoutBslExceptionType.INSTANCE;
    }
}
