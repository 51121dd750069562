package com.landador.deflection.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.EditMode;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.rope.Geometry;

public final class GameInputHandler implements InputProcessor
{
	private DeflectionGame game;

	private DragState dragState = new DragState();
	private long touchStartTime;
	
	public GameInputHandler(DeflectionGame game)
	{
		this.game = game;
	}
	
	@Override
	public boolean keyDown(final int keycode)
	{
		// Back, Escape and Backspace share one handler. Returning false lets other processors see
		// the key as well.
		switch (keycode)
		{
			case Keys.BACK:
			case Keys.ESCAPE:
			case Keys.BACKSPACE:
			{
				ScreenState state = game.screenStateMachine.getCurrentState();
				switch (state)
				{
					case LEVEL_TRANSITION_COLLAPSE:
					case LEVEL_TRANSITION_MEDITATE:
					case LEVEL_TRANSITION_EXPAND:
					case PLAY:
						// The level states clear the edit mode first and then fall through, so they
						// leave to the main menu just like the credits.
						game.inputScene.editState.changeState(EditMode.NONE);
						// fall through to return to the main menu
					case MENU_CREDITS:
						game.screenStateMachine.changeState(ScreenState.MENU_MAIN);
						break;
					case INIT:
					case MENU_MAIN:
					case INTRO:
					{
						Gdx.app.exit();
						break;
					}
					default:
						break;
				}
				break;
			}
			
			default:
			break;
		}
		return false;
	}
	
	@Override
	public boolean keyUp(final int keycode)
	{
		return false;
	}
	
	@Override
	public boolean keyTyped(final char character)
	{		
		return false;
	}
	
	@Override
	public boolean touchDown(final int x, final int y, final int pointer, final int button)
	{
		ScreenState state = game.screenStateMachine.getCurrentState();
		switch (state)
		{
			case LEVEL_TRANSITION_MEDITATE:
			{
		
				// Only the first pointer starts a tap; later fingers are ignored.
				if (pointer <= 0)
				{
					dragState.position.set(x, y);
					// downPosition keeps this touch-down position, because nothing in this handler
					// updates it while dragging.
					dragState.downPosition.set(x, y);
					dragState.dragging = true;
					touchStartTime = System.nanoTime();
				}
				break;
			}
			default:
				break;
		}
		
		
		return false;
	}
	
	@Override
	public boolean touchUp(final int x, final int y, final int pointer, final int button)
	{
		ScreenState state = game.screenStateMachine.getCurrentState();
		switch (state)
		{
			case LEVEL_TRANSITION_MEDITATE:
			{

				if (pointer <= 0)
				{
					dragState.dragging = false;
					// Zero means no touch-down has been recorded yet, so a release with no earlier
					// press is ignored.
					if (touchStartTime > 0)
					{
						// check if this was a tap and not a drag
						long elapsed = System.nanoTime() - touchStartTime;
						// idleTimeoutNs is 0.4 s; a slower release does not count as a tap.
						if (elapsed < game.gameSettings.idleTimeoutNs)
						{
							// A tap also needs the release to land within touchRadius of the
							// touch-down point.
							boolean wasTap = Geometry.isWithinDistance(
								x, y, 
								dragState.downPosition.x, dragState.downPosition.y,
								game.gameSettings.touchRadius);
							if (wasTap)
							{
								game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_EXPAND);
							}
						}
					}
				}
				break;
			}
			default:
				break;
		}
		
		return false;
	}
	
	@Override
	public boolean touchDragged(final int x, final int y, final int pointer)
	{
		return false;
	}
	
	@Override
	public boolean mouseMoved(int x, int y)
	{
		return false;
	}
	
	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}
}
