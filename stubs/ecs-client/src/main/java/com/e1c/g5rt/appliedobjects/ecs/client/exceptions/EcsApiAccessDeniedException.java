// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiAccessDeniedException extends EcsApiExceptionBase {

	public EcsApiAccessDeniedException(String message) {
		super(message);
	}
}
