package com.landador.deflection.builders;

import com.landador.deflection.util.tween.Constants;

public final class ClearBodiesTask implements Runnable
{
	final BridgeEditorScreen owner;

	public ClearBodiesTask(BridgeEditorScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// No completion callback is passed, so nothing runs after the handles are hidden.
		owner.game.easeController.hideLine(owner.chargeBars[0], Constants.HANDLE, null);
		owner.game.easeController.hideLine(owner.chargeBars[1], Constants.HANDLE, null);
	}
}
