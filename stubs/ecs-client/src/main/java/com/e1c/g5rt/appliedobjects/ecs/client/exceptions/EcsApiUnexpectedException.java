// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiUnexpectedException extends EcsApiExceptionBase {

	public EcsApiUnexpectedException(String message) {
		super(message);
	}
}
