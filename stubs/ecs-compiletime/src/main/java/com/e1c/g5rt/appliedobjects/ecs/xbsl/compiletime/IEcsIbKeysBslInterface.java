// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

public interface IEcsIbKeysBslInterface<T> {

	T constructorWithGenKey();

	T constructorByStrings(String publicKey, String privateKey);

	T constructorByBytes(ByteString publicKey, ByteString privateKey);

	ByteString getPublicKey(T thisRef);

	void setPublicKey(T thisRef, ByteString value);

	ByteString getPrivateKey(T thisRef);

	void setPrivateKey(T thisRef, ByteString value);
}
