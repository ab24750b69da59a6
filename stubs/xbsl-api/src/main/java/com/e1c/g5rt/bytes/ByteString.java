// Stand-in for the host script runtime.
package com.e1c.g5rt.bytes;

import java.util.Arrays;
import java.util.Base64;

public final class ByteString {

	private final byte[] bytes;

	private ByteString(byte[] bytes) {
		this.bytes = bytes.clone();
	}

	public static ByteString wrap(byte[] bytes) {
		return new ByteString(bytes);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ByteString && Arrays.equals(bytes, ((ByteString) other).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}

	@Override
	public String toString() {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
