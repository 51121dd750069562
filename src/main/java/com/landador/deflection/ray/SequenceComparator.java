/*
 * Orders rays by ascending sequence, returning -1, 0 or 1; fireRay sorts with it before
 * renumbering rays.
 */
package com.landador.deflection.ray;

import java.util.Comparator;

final class SequenceComparator implements Comparator {
	final RayTracingSystem system;
	
	SequenceComparator(RayTracingSystem system){
		this.system = system;
	}
	
	@Override
	public final int compare(Object first, Object second) {
		Particle a = (Particle)first;
		Particle b = (Particle)second;
		return a.sequence < b.sequence ? -1 : (a.sequence == b.sequence ? 0 : 1);
	}
}
