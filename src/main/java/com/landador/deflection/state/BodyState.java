package com.landador.deflection.state;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.util.math.SampleBuffer;

/**
 * Each instance holds its own bounds buffer, and frameCount starts at zero; every field is public
 * and mutable.
 */
public final class BodyState {
	public final DeflectionGame game;
	
	public int gridX;
	public int gridY;
	
	public float offsetX;
	public float offsetY;
	
	public float speedX;
	public float speedY;
	
	public long time;
	public SampleBuffer bounds = new SampleBuffer();
	
	public int frameCount = 0;

	public BodyState(final DeflectionGame game) {
		this.game = game;
	}
	
}
