package com.landador.deflection.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public final class InputProcessors
{
	/**
	 * Installs a shared multiplexer on first use, so several processors can receive input
	 * together.
	 */
	public static void addProcessor(final InputProcessor processor)
	{
		InputMultiplexer multiplexer = (InputMultiplexer)Gdx.d.f();
		if (multiplexer == null)
		{
			multiplexer = new InputMultiplexer();
			Gdx.d.a(multiplexer);
		}
		
		// This check comes after the install, so a null processor still leaves a multiplexer in
		// place before the exception.
		if (processor == null) throw new NullPointerException("processor cannot be null");
		
		multiplexer.a.add(processor);
	}
	
	public static void removeProcessor(final InputProcessor processor)
	{
		InputMultiplexer multiplexer = (InputMultiplexer)Gdx.d.f();
		// With no multiplexer installed there is nothing to remove, so this does nothing.
		if (multiplexer != null)
		{
			multiplexer.a.removeValue(processor, true);
		}
	}
}
