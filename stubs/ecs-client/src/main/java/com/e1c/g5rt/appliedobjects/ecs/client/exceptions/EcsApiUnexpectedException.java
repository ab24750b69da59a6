// Stand-in for the ECS client: the server failed in a way the protocol does not name.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiUnexpectedException extends EcsApiExceptionBase {

	public EcsApiUnexpectedException(String message) {
		super(message);
	}
}
