// Stand-in for the ECS client: the caller is not, or could not be, authenticated.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiAuthenticationException extends EcsApiExceptionBase {

	public EcsApiAuthenticationException(String message) {
		super(message);
	}
}
