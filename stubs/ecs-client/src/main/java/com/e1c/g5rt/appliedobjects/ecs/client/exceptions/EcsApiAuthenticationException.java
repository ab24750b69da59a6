// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiAuthenticationException extends EcsApiExceptionBase {

	public EcsApiAuthenticationException(String message) {
		super(message);
	}
}
