package com.landador.deflection.rope;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometryTest {
    @Test
    public void aReleaseOnTheTapRadiusStillCountsAndOneJustBeyondDoesNot() {
        // 3-4-5: the release lies exactly on the 5-pixel radius around the touch-down point.
        assertTrue(Geometry.isWithinDistance(103, 104, 100, 100, 5));
        assertTrue(Geometry.isWithinDistance(97, 96, 100, 100, 5));
        assertFalse(Geometry.isWithinDistance(103, 104.01f, 100, 100, 5));
        assertFalse(Geometry.isWithinDistance(100, 94.99f, 100, 100, 5));
        assertTrue(Geometry.isNear(104, 97, 100, 100, 5));
        assertFalse(Geometry.isNear(104.01f, 97, 100, 100, 5));
    }
}
