package com.landador.deflection.util.tween;

/** Maps each removal mode to its case in {@link EaseController#removeTween} */
final class RemoveModeSwitch {
	/**
	 * Java switch statements over enums need a lookup table like this one. Modes that aren't
	 * listed keep 0 and fall to the default case.
	 */
	static final int[] caseIndex = new int[RemoveMode.values().length];

	static {
		// The catch guards against enum constants changing after compilation.
		try {
			caseIndex[RemoveMode.STOP - 1] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			caseIndex[RemoveMode.FINISH - 1] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
