// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

public interface IEcsAppParamsBslInterface<T> {

	T constructorEmpty();

	T constructorWithParameters(UUID applicationId, String ecsPublicKey);

	String toString(T thisRef);

	UUID getApplicationId(T thisRef);

	void setApplicationId(T thisRef, UUID value);

	String getApplicationPublicKey(T thisRef);

	void setApplicationPublicKey(T thisRef, String value);
}
