package com.landador.deflection.util.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ScalarTweenTest {
    private final ScalarValue value = new ScalarValue();
    private final a.a.j manager = new a.a.j();
    private int calls;

    @Before
    public void register() {
        a.a.d.a(ScalarValue.class, new ScalarAccessor());
    }

    @Test
    public void managedTweenReachesTargetAndCallsBackOnce() {
        a.a.d tween = a.a.d.a(value, 0, 1.0f).b(10.0f);
        tween.i = () -> calls++;
        tween.a(manager);
        manager.a(0.5f);
        assertEquals(5.0f, value.value, 0.001f);
        for (int k = 0; k < 10; k++) {
            manager.a(0.1f);
        }
        assertEquals(10.0f, value.value, 0.0f);
        assertEquals(1, calls);
        assertTrue(manager.a.isEmpty());
    }

    @Test
    public void killedTweenStopsWithoutCallbackAndIsDropped() {
        a.a.d tween = a.a.d.a(value, 0, 1.0f).b(10.0f);
        tween.i = () -> calls++;
        tween.a(manager);
        manager.a(0.25f);
        float reached = value.value;
        tween.h = true;
        manager.a(0.0f);
        manager.a(1.0f);
        assertEquals(reached, value.value, 0.0f);
        assertEquals(0, calls);
        assertTrue(manager.a.isEmpty());
    }

    @Test
    public void yoyoFlashGoesUpAndBackBeforeEndingAtTarget() {
        a.a.d tween = (a.a.d) a.a.d.a(value, 1, 0.15f).a(2, 0.0f).b(1.0f).c();
        tween.p = a.a.a.y.a;
        tween.a(0.15f);
        tween.a(0.075f);
        assertEquals(0.5f, value.value, 0.001f);
        tween.a(0.3f);
        assertTrue(tween.e());
        assertEquals(1.0f, value.value, 0.0f);
    }
}
