/*
 * Checks that a rope between anchors mirrored across the y axis, (-20, 50) and (20, 50), is still
 * not degenerate once its laid-out state is scaled by 2.
 */
package com.landador.deflection.rope;

import static org.junit.Assert.assertFalse;

import com.badlogic.ashley.core.PooledEngine;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.Rope;

import org.junit.Test;

/** A barrier's outline, laid out between its anchors. */
public class RopePathTest {
    private final RopePath path = new RopePath(new DeflectionGame(), (Rope) new PooledEngine().createComponent(Rope.class));

    @Test
    public void aRopeWhoseEndsAreMirroredAboutAnAxisIsNotDegenerateOnceScaled() {
        path.anchorA.set(-20, 50);
        path.anchorB.set(20, 50);
        path.initRope();
        path.state.scale(2);
        assertFalse(path.state.degenerate);
    }
}
