// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiTimeoutException extends EcsApiExceptionBase {

	public EcsApiTimeoutException(String message) {
		super(message);
	}
}
