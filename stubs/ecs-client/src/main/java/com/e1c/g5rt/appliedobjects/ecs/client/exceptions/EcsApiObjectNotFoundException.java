// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiObjectNotFoundException extends EcsApiExceptionBase {

	public EcsApiObjectNotFoundException(String message) {
		super(message);
	}
}
