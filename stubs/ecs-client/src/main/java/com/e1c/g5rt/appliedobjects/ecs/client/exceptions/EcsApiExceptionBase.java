// Stand-in for the ECS client: the base of the errors its API calls raise.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiExceptionBase extends RuntimeException {

	public EcsApiExceptionBase(String message) {
		super(message);
	}
}
