/*
 * Adapts EcsAppParams for scripts. Each method takes the target object as thisRef and forwards to
 * its constructor or accessors, and the adapter keeps no state of its own. Only toString adds
 * logic of its own.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppParams;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IEcsAppParamsBslInterface;
import com.e1c.g5rt.types.base.UuidG5Type;

import java.util.UUID;

public final class EcsAppParamsBslAdapter implements IEcsAppParamsBslInterface<EcsAppParams> {

	@Override
	public EcsAppParams constructorEmpty() {
		return new EcsAppParams();
	}

	@Override
	public EcsAppParams constructorWithParameters(UUID applicationId, String ecsPublicKey) {
		return new EcsAppParams(applicationId, ecsPublicKey);
	}

	@Override
	public String toString(EcsAppParams thisRef) {
		final StringBuilder builder = new StringBuilder();
		builder.append("{");
		// The contents are shown only when both parts are set. If the id equals EMPTY_UUID or the
		// key is the empty string, the result is just "{}". With both set, the result is "{" + id
		// + ", " + key + "}".
		if (!UuidG5Type.EMPTY_UUID.equals(thisRef.getApplicationId()) && !"".equals(thisRef.getEcsPublicKey())) {
			builder.append(thisRef.getApplicationId().toString());
			builder.append(", ");
			builder.append(thisRef.getEcsPublicKey());
		}
		builder.append("}");
		return builder.toString();
	}

	@Override
	public UUID getApplicationId(EcsAppParams thisRef) {
		return thisRef.getApplicationId();
	}

	@Override
	public void setApplicationId(EcsAppParams thisRef, UUID value) {
		thisRef.setApplicationId(value);
	}

	@Override
	public String getApplicationPublicKey(EcsAppParams thisRef) {
		return thisRef.getEcsPublicKey();
	}

	@Override
	public void setApplicationPublicKey(EcsAppParams thisRef, String value) {
		thisRef.setEcsPublicKey(value);
	}

}
