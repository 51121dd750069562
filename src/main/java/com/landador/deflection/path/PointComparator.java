/*
 * Compares two particles by squared distance in ascending order, so sorting puts the nearest
 * first; both arguments must be Particles or the casts throw.
 */
package com.landador.deflection.path;

import com.landador.deflection.ray.Particle;
import java.util.Comparator;

// Orders particles by their distance value.
final class PointComparator implements Comparator
{
    final EffectSystem owner;
    
    PointComparator(EffectSystem owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public final int compare(Object left, Object right)
    {
        Particle leftParticle = (Particle)left;
        Particle rightParticle = (Particle)right;
        return Float.compare(leftParticle.distanceSq, rightParticle.distanceSq);
    }
}
