/*
 * Creates and exposes EcsIbKeys key pairs for scripts. Keys can be freshly generated, taken from
 * strings, or taken from byte strings. The getters and setters forward to the keys object.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsIbKeys;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IEcsIbKeysBslInterface;
import com.e1c.g5rt.bytes.ByteString;

import java.nio.charset.StandardCharsets;

public final class EcsIbKeysBslAdapter implements IEcsIbKeysBslInterface<EcsIbKeys> {

	@Override
	public EcsIbKeys constructorWithGenKey() {
		return EcsIbKeys.createWithNewKeys();
	}

	@Override
	public EcsIbKeys constructorByStrings(String publicKey, String privateKey) {
		// Each string is stored as its UTF-8 bytes, not decoded; for example, "AB" becomes the two
		// bytes 0x41 and 0x42. A null string throws NullPointerException in getBytes.
		return new EcsIbKeys(
				ByteString.wrap(publicKey.getBytes(StandardCharsets.UTF_8)),
				ByteString.wrap(privateKey.getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public EcsIbKeys constructorByBytes(ByteString publicKey, ByteString privateKey) {
		// The byte strings are handed to the constructor exactly as received.
		return new EcsIbKeys(publicKey, privateKey);
	}

	@Override
	public ByteString getPublicKey(EcsIbKeys thisRef) {
		return thisRef.getPublicKey();
	}

	@Override
	public void setPublicKey(EcsIbKeys thisRef, ByteString value) {
		thisRef.setPublicKey(value);
	}

	@Override
	public ByteString getPrivateKey(EcsIbKeys thisRef) {
		return thisRef.getPrivateKey();
	}

	@Override
	public void setPrivateKey(EcsIbKeys thisRef, ByteString value) {
		thisRef.setPrivateKey(value);
	}

}
