package com.landador.deflection.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SegmentBusTest {
    public static class Listener {
        final List<Object> intros = new ArrayList<Object>();
        final List<Object> loops = new ArrayList<Object>();
        final List<Object> any = new ArrayList<Object>();

        @com.c.a.l
        public void onEvent(IntroSegment e) {
            intros.add(e);
        }

        @com.c.a.l
        public void onEvent(LoopSegment e) {
            loops.add(e);
        }

        @com.c.a.l
        public void onAny(PooledSegment e) {
            any.add(e);
        }
    }

    @Test
    public void postedSegmentReachesMatchingHandlersUntilUnregistered() {
        com.c.a.b_2 bus = new com.c.a.b_2(com.c.a.m.a);
        Listener listener = new Listener();
        bus.a(listener);
        IntroSegment intro = new IntroSegment();
        intro.time = 2.5f;
        bus.c(intro);
        assertEquals(1, listener.intros.size());
        assertSame(intro, listener.any.get(0));
        assertEquals(0, listener.loops.size());
        bus.b(listener);
        bus.c(new LoopSegment());
        assertEquals(0, listener.loops.size());
        assertEquals(1, listener.any.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unregisteringAnUnknownListenerThrows() {
        new com.c.a.b_2(com.c.a.m.a).b(new Listener());
    }
}
