package com.landador.deflection.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.b.a.a_2;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.schema.level.EntityTable;
import com.landador.deflection.schema.level.GoalTable;
import com.landador.deflection.schema.level.TriggerTable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

/** A music index built as a FlatBuffer reads back through the event tables the way the music reader walks them. */
public class MusicIndexTableTest {

    private static int vector(a_2 fb, int... tables) {
        fb.a(4, tables.length * 4);
        for (int i = tables.length - 1; i >= 0; i--) {
            fb.a(tables[i]);
        }
        fb.a.putInt(fb.b -= 4, tables.length);
        return fb.a.capacity() - fb.b;
    }

    @Test
    public void eventsReadBackInOrderWithTheirCommand() {
        a_2 fb = new a_2();
        fb.b(1);
        fb.a(0, (byte) 4);
        int goal = fb.a();
        fb.b(2);
        fb.a(goal);
        fb.d(1);
        fb.a(0, (byte) 6);
        int entries = vector(fb, fb.a());
        fb.b(11);
        fb.a(0, 5f);
        fb.a(1, 0f);
        fb.a(10, 0.25f);
        fb.a(entries);
        fb.d(1);
        fb.a(2, (byte) 1);
        fb.a(9, (byte) 3);
        int first = fb.a();
        fb.b(11);
        fb.a(0, 9f);
        fb.a(7, 12f);
        fb.a(2, (byte) 2);
        int second = fb.a();
        int events = vector(fb, first, second);
        fb.b(2);
        fb.a(0, 120f);
        fb.a(events);
        fb.d(1);
        int root = fb.a();
        fb.a(fb.d, 4);
        fb.a(root);

        ByteBuffer buf = ByteBuffer.wrap(Arrays.copyOfRange(fb.a.array(), fb.b, fb.a.capacity())).order(ByteOrder.LITTLE_ENDIAN);
        TriggerTable index = new TriggerTable();
        index.a = buf.getInt(buf.position()) + buf.position();
        index.b = buf;
        assertEquals(120f, index.b.getFloat(index.a + index.a(4)), 0f);
        int list = index.a(6);
        assertEquals(2, index.d(list));

        BallTable event = new BallTable();
        event.a = index.b(index.e(list));
        event.b = index.b;
        assertEquals(5f, event.getRadius(), 0f);
        assertEquals(1, event.getColor());
        assertEquals(3, event.getBounce());
        assertEquals(0.25f, event.getFriction(), 0f);
        assertEquals(-1f, event.getMass(), 0f);
        assertEquals(1, event.getVertexCount());
        EntityTable entry = event.getVertexAt(new EntityTable(), 0);
        assertEquals(6, entry.getFlag());
        GoalTable command = (GoalTable) entry.getNested(new GoalTable());
        assertEquals(4, command.b.get(command.a + command.a(4)));

        event.a = index.b(4 + index.e(list));
        assertEquals(9f, event.getRadius(), 0f);
        assertEquals(2, event.getColor());
        assertEquals(12f, event.getMass(), 0f);
        assertEquals(-1f, event.getFriction(), 0f);
        assertEquals(0, event.getVertexCount());
        assertNull(event.getVertexAt(new EntityTable(), 0));
    }
}
