// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.bytes.ByteString;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public final class EcsIbKeys {

	private ByteString publicKey;
	private ByteString privateKey;

	public EcsIbKeys(ByteString publicKey, ByteString privateKey) {
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}

	public static EcsIbKeys createWithNewKeys() {
		try {
			KeyPair pair = KeyPairGenerator.getInstance("EC").generateKeyPair();
			return new EcsIbKeys(ByteString.wrap(pair.getPublic().getEncoded()),
					ByteString.wrap(pair.getPrivate().getEncoded()));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public ByteString getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(ByteString publicKey) {
		this.publicKey = publicKey;
	}

	public ByteString getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(ByteString privateKey) {
		this.privateKey = privateKey;
	}
}
