// Stand-in for the host script runtime.
package com.e1c.g5rt.xbsl.api;

public class BslException extends RuntimeException {

	public BslException(String message) {
		super(message);
	}

	public BslException(String message, Throwable cause) {
		super(message, cause);
	}
}
