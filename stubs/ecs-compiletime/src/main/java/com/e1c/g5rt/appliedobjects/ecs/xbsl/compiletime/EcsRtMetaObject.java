// Stand-in for the ECS bindings' compile-time side.
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

public final class EcsRtMetaObject extends RuntimeMetaObject {

	public EcsRtMetaObject(IEcsBslInterface<?, ?, ?> adapter) {
		super(adapter);
	}
}
