// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

public class EcsApiCertificateException extends EcsApiExceptionBase {

	public EcsApiCertificateException(String message) {
		super(message);
	}
}
