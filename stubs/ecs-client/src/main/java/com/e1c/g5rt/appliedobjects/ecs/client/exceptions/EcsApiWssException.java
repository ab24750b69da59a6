// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiWssException extends EcsApiExceptionBase {

	public EcsApiWssException(String message) {
		super(message);
	}
}
