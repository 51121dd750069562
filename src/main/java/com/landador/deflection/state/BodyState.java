package com.landador.deflection.state;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.util.math.SampleBuffer;

/**
 * Each instance holds its own frameAverage buffer, and sampleCount starts at zero; every field is public
 * and mutable.
 */
public final class BodyState {
	public final DeflectionGame game;
	
	public int slowCount;
	public int fastCount;
	
	public float averageFps;
	public float peakFps;
	
	public float lowThreshold;
	public float highThreshold;
	
	public long lastSampleTime;
	public SampleBuffer frameAverage = new SampleBuffer();
	
	public int sampleCount = 0;

	public BodyState(final DeflectionGame game) {
		this.game = game;
	}
	
}
