/*
 * AutoService registers this class as an IBslServiceProvider. Each getServiceInstance call returns
 * the result of EcsFactory.createEcs.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsFactory;
import com.google.auto.service.AutoService;

@AutoService(IBslServiceProvider.class)
public class EcsServiceProvider implements IBslServiceProvider {

	@Override
	public Object getServiceInstance() {
		return EcsFactory.createEcs();
	}
}
