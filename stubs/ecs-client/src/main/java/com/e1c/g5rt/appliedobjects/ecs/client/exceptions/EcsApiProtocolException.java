// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiProtocolException extends EcsApiExceptionBase {

	public EcsApiProtocolException(String message) {
		super(message);
	}
}
