package com.landador.deflection.util.math;

/** A buffer of samples */
public final class SampleBuffer {
	public double sum = 0;
	public int index = 0;		// current position in samples buffer
	public int count = 0;
	public int capacity = 50;
	public double[] samples = new double[50];

	public SampleBuffer() {
		// The loop only rewrites values a new Java array already holds, so it leaves capacity 50
		// and count 0 as they were.
		for (int i = 0; i < capacity; i++) {
			samples[i] = 0;
		}
	}

}
