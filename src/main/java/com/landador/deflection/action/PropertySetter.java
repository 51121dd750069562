/*
 * Writes one game setting from a level value on every update. load reads a property selector, an
 * optional label and timeline resolved through the timeline behavior, and a fallback number.
 * update copies the current value into the setting that the selector names and never deactivates
 * anything itself.
 */
package com.landador.deflection.action;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.ShotTable;
import com.landador.deflection.schema.level.ZoneTable;
import com.landador.deflection.behaviors.TimelineBehavior;

public class PropertySetter extends BaseAction {
	private int property;
	private float fallbackValue;
	private NamedValue sourceValue;

	public final PropertySetter load(final DeflectionGame game, final TimelineBehavior behavior, final ZoneTable accessor) {
		super.attach(game, behavior);
		
		final int mLabel = accessor.__offset(8);
		final String label = mLabel != 0 ? accessor.__string(mLabel + accessor.bb_pos) : null;
		
		final int mTimeline = accessor.__offset(6);
		final ShotTable tree = (mTimeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mTimeline), accessor.bb) : null);
		
		this.sourceValue = behavior.getValue(label, tree);
		
		final int mFallbackValue = accessor.__offset(4);
		this.fallbackValue = mFallbackValue != 0 ? accessor.bb.getFloat(mFallbackValue + accessor.bb_pos) : 0f;
		
		final int mProperty = accessor.__offset(10);
		// The selector is a byte widened to int, and it is 0 when absent; 0 or any value other
		// than 1 or 2 makes update write nothing.
		this.property = mProperty != 0 ? accessor.bb.get(mProperty + accessor.bb_pos) : 0;
		return this;
	}
	
	@Override
	public final void update(float delta) {
		final float value = (sourceValue != null ? sourceValue.value : fallbackValue);
		switch (property) {
		case 1:
			game.gameSettings.modifier.value = value;
			break;
		case 2:
			// value is a fraction of a turn, so 0.25 becomes an offset of 90 degrees.
			game.gameSettings.angleOffset = 360f * value;
			break;
		}
	}
	
	@Override
	public final void reset() {
		super.reset();
		sourceValue = null;
	}
}
