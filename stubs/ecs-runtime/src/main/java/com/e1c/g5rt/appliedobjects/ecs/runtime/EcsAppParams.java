// Stand-in for the ECS client.
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.types.base.UuidG5Type;

import java.util.UUID;

public final class EcsAppParams {

	private UUID applicationId;
	private String ecsPublicKey;

	public EcsAppParams() {
		this(UuidG5Type.EMPTY_UUID, "");
	}

	public EcsAppParams(UUID applicationId, String ecsPublicKey) {
		this.applicationId = applicationId;
		this.ecsPublicKey = ecsPublicKey;
	}

	public UUID getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(UUID applicationId) {
		this.applicationId = applicationId;
	}

	public String getEcsPublicKey() {
		return ecsPublicKey;
	}

	public void setEcsPublicKey(String ecsPublicKey) {
		this.ecsPublicKey = ecsPublicKey;
	}
}
