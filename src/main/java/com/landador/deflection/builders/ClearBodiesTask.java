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
		// No completion callback is passed, so nothing runs after the charge bars are hidden.
		owner.game.easeController.hideLine(owner.chargeBars[BridgeEditorScreen.LEFT_BAR], Constants.HANDLE, null);
		owner.game.easeController.hideLine(owner.chargeBars[BridgeEditorScreen.RIGHT_BAR], Constants.HANDLE, null);
	}
}
