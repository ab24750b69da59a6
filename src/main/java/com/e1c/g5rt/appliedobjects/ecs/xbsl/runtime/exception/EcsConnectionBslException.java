/*
 * Reports ECS WebSocket connection failures to BSL under a dedicated G5 type, with the localized
 * prefix and API message.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.EcsConnectionBslExceptionType;
import com.e1c.g5rt.types.IG5Type;

public final class EcsConnectionBslException extends EcsBslException
{

    public EcsConnectionBslException(String message, Throwable cause)
    {
        super(message, cause);
    }

    @Nonnull
    @Override
    public IG5Type getG5Type()
    {
        // Overrides the base type so BSL code can catch connection failures on their own.
        return EcsConnectionBslExceptionType.INSTANCE;
    }
}
