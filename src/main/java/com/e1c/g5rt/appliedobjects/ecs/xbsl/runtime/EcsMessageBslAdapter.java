/*
 * Gives scripts a read-only view of an EcsMessage. Getters forward to the message. A null create
 * or update date is turned into Undefined, and recipients are exposed as a readable UUID array.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsMessage;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.IEcsMessageBslInterface;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.UUID;

/**
 * Unlike the other adapters here, this class is not final.
 */
public class EcsMessageBslAdapter implements IEcsMessageBslInterface<EcsMessage> {

	@Override
	public UUID getId(EcsMessage receiver) {
		return receiver.getId();
	}

	@Override
	public String getText(EcsMessage receiver) {
		return receiver.getText();
	}

	@Override
	public String getData(EcsMessage receiver) {
		return receiver.getData();
	}

	@Override
	public String getDataType(EcsMessage receiver) {
		return receiver.getDataType();
	}

	@Override
	public UUID getAuthorId(EcsMessage receiver) {
		return receiver.getAuthorId();
	}

	@Override
	public UUID getConversationId(EcsMessage receiver) {
		return receiver.getConversationId();
	}

	@Override
	public Object getCreateDate(EcsMessage receiver) {
		// A message with no create date shows Undefined to scripts rather than null.
		return RuntimeMetaObject.nullToBslUndefined(receiver.getCreateDate());
	}

	@Override
	public Object getUpdateDate(EcsMessage receiver) {
		// The update date follows the same rule. Getters such as getText return the message's
		// value without conversion.
		return RuntimeMetaObject.nullToBslUndefined(receiver.getUpdateDate());
	}

	@Override
	public IG5ReadableArray<UUID> getRecipients(EcsMessage receiver) {
		return G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, receiver.getRecipients());
	}

	@Override
	public boolean getDeleted(EcsMessage receiver) {
		// The script-side deleted property reads isDeleted.
		return receiver.isDeleted();
	}

	@Override
	public String toString(EcsMessage receiver) {
		return receiver.toString();
	}

}
