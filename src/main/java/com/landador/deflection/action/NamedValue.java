package com.landador.deflection.action;

import com.badlogic.gdx.utils.bi;
import com.badlogic.gdx.utils.bj;
import com.landador.deflection.util.tween.ScalarValue;

public class NamedValue extends ScalarValue implements bi {
	public String label;
	
	public NamedValue() {
		super();
	}
	
	/**
	 * Takes an instance from the bj pool rather than constructing one, and resets value to 0
	 * because pooled instances may be reused.
	 */
	public static NamedValue create(final String label) {
		final NamedValue value = bj.b(NamedValue.class);
		value.label = label;
		value.value = 0f;
		return value;
	}

	@Override
	public final void a() {
		label = null;
		value = 0f;
	}
}
