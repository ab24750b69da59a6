// Stand-in for the ECS client: no object has that id or key.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiObjectNotFoundException extends EcsApiExceptionBase {

	public EcsApiObjectNotFoundException(String message) {
		super(message);
	}
}
