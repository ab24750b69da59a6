// Stand-in for the ECS client: the WebSocket connection failed, or there is none.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiWssException extends EcsApiExceptionBase {

	public EcsApiWssException(String message) {
		super(message);
	}
}
