// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

public final class EcsAppParamsRtMetaObject extends RuntimeMetaObject {

	public EcsAppParamsRtMetaObject(IEcsAppParamsBslInterface<?> adapter) {
		super(adapter);
	}
}
