package com.landador.deflection.controller;

import com.landador.deflection.path.StrokeBuilder;

/**
 * Charge of a portal, run by StrokeBuilder.timeline: ChargeSystem moves it to CHARGING and
 * DISCHARGING, and BallResetCallback back to NONE once the charge has run out.
 */
public enum Ease implements com.badlogic.gdx.a.a.State<StrokeBuilder> {
	NONE,
	CHARGING,
	DISCHARGING
}
