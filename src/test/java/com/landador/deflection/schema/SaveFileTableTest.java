package com.landador.deflection.schema;

import static org.junit.Assert.assertEquals;

import com.b.a.a_2;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.IdleState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.pool.PoolManager;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.schema.state.ChildTable;
import com.landador.deflection.schema.state.GameStateWriter;
import com.landador.deflection.schema.state.SettingsTable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** game_state.bin's rope blocks read back through the state tables. */
public class SaveFileTableTest {

    private static ChildTable block(ByteBuffer buf, int at) {
        ChildTable blob = new ChildTable();
        blob.b = buf.order(ByteOrder.LITTLE_ENDIAN);
        blob.a = buf.getInt(at) + at;
        return blob;
    }

    @Test
    public void livingRopesAreWrittenAndAFlippedOneKeepsItsTip() throws IOException {
        DeflectionGame game = new DeflectionGame();
        PoolManager world = game.gameWorld = new PoolManager(game);
        GameStateWriter writer = new GameStateWriter(game);
        Rope rope = (Rope) world.a(Rope.class);
        rope.originX = 10;
        rope.tailX = 30;
        rope.pointsA.add(1, 2);
        rope.pointsA.add(70, 80);
        rope.currentState = BounceType.REFRACT;
        rope.previousState = BounceType.REFLECT;
        rope.flipped = true;
        rope.pivotX = 150;
        rope.swingDirection = -1;
        world.a(world.a().add(rope).add(HitState.INSTANCE).add(IdleState.INSTANCE));
        Rope dead = (Rope) world.a(Rope.class);
        dead.copyFrom(rope);
        world.a(world.a().add(dead).add(HitState.INSTANCE).add(IdleState.INSTANCE).add(DeadState.INSTANCE));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        writer.writeLevels(new a_2(), new DataOutputStream(file));

        // One block: the dead rope is left out.
        ByteBuffer buf = ByteBuffer.wrap(file.toByteArray());
        assertEquals(buf.capacity(), 4 + buf.getInt(0));
        ChildTable header = block(buf, 4);
        assertEquals(2, header.b.get(header.a + header.a(4)));
        SettingsTable saved = (SettingsTable) header.getChild(new SettingsTable());
        assertEquals(10f, saved.b.getFloat(saved.a + saved.a(4)), 0f);
        assertEquals(0, saved.a(6));
        assertEquals(30f, saved.b.getFloat(saved.a + saved.a(8)), 0f);
        assertEquals(70f, saved.b.getFloat(saved.a + saved.a(12)), 0f);
        assertEquals(80f, saved.b.getFloat(saved.a + saved.a(14)), 0f);
        assertEquals(2, saved.b.get(saved.a + saved.a(16)));
        assertEquals(1, saved.b.get(saved.a + saved.a(18)));
        assertEquals(1, saved.b.get(saved.a + saved.a(20)));
        assertEquals(150f, saved.b.getFloat(saved.a + saved.a(22)), 0f);
        assertEquals(-1f, saved.b.getFloat(saved.a + saved.a(24)), 0f);
    }
}
