/*
 * Keeps all input handlers on one InputMultiplexer set as the libGDX input processor, creating and
 * installing it on the first add. The multiplexer passes each event to processors in the order
 * they were added.
 */
package com.landador.deflection.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public final class InputProcessors
{
	public static void addProcessor(final InputProcessor processor)
	{
		// Casts whatever processor is installed to InputMultiplexer.
		InputMultiplexer multiplexer = (InputMultiplexer)Gdx.input.getInputProcessor();
		if (multiplexer == null)
		{
			multiplexer = new InputMultiplexer();
			Gdx.input.setInputProcessor(multiplexer);
		}
		
		// The null check runs after the install, so a null argument still leaves a new empty
		// multiplexer in place.
		if (processor == null) throw new NullPointerException("processor cannot be null");
		
		multiplexer.processors.add(processor);
	}
	
	public static void removeProcessor(final InputProcessor processor)
	{
		InputMultiplexer multiplexer = (InputMultiplexer)Gdx.input.getInputProcessor();
		if (multiplexer != null)
		{
			// Matches by identity and removes one occurrence. With no processor installed this
			// does nothing.
			multiplexer.processors.removeValue(processor, true);
		}
	}
}
