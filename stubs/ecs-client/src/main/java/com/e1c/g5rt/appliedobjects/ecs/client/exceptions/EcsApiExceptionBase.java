// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiExceptionBase extends RuntimeException {

	public EcsApiExceptionBase(String message) {
		super(message);
	}
}
