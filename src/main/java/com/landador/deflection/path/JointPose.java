/*
 * A position plus two angles in degrees, written by Rope.fillPose.
 */
package com.landador.deflection.path;

public class JointPose {

	public JointPose() {
	}

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public float x, y, angle, endAngle;
}
