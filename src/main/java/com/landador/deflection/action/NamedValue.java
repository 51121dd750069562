package com.landador.deflection.action;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.util.tween.ScalarValue;

public class NamedValue extends ScalarValue implements Poolable {
	public String label;
	
	public NamedValue() {
		super();
	}
	
	/**
	 * Takes an instance from the pool rather than constructing one, and resets value to 0
	 * because pooled instances may be reused.
	 */
	public static NamedValue create(final String label) {
		final NamedValue value = Pools.obtain(NamedValue.class);
		value.label = label;
		value.value = 0f;
		return value;
	}

	@Override
	public final void reset() {
		label = null;
		value = 0f;
	}
}
