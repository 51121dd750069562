package com.landador.deflection.path;

import com.badlogic.gdx.utils.Pool;
import com.landador.deflection.ray.Particle;

final class PointPool extends Pool
{
    @Override
    protected final Object newObject()
    {
        // Fallback allocation once the prefilled particles are all in use.
        return new Particle();
    }
    
    // Pre-fills the pool so particles are not allocated during play.
    public PointPool() {
        // Capacity and prefill count are both 10000, so the pool starts full.
        super(10000);
        for (int i = 0; i < 10000; i++) {
            this.free(new Particle());
        }
    }
}
