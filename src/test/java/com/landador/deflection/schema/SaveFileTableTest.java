package com.landador.deflection.schema;

import static org.junit.Assert.assertArrayEquals;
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
import com.landador.deflection.schema.state.ProfileTable;
import com.landador.deflection.schema.state.ProgressTable;
import com.landador.deflection.schema.state.SettingsTable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** game_state.bin blocks, written in the game's call order, have the FlatBuffers bytes and read back through the state tables. */
public class SaveFileTableTest {

    private static ChildTable block(ByteBuffer buf, int at) {
        ChildTable blob = new ChildTable();
        blob.b = buf.order(ByteOrder.LITTLE_ENDIAN);
        blob.a = buf.getInt(at) + at;
        return blob;
    }

    @Test
    public void levelAndMusicBlocksMatchTheFormatAndReadBack() throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        a_2 fb = new a_2();
        fb.a(fb.a);
        fb.b(4);
        fb.a(3, 1000f);
        fb.a(2, 2000f);
        fb.a(1, 0.5f);
        fb.c(7);
        GameStateWriter.writeLevelHeader(fb, out, fb.a(), (byte) 3);
        fb.a(fb.a);
        fb.b(2);
        fb.a(1, 0f);
        fb.c(0);
        GameStateWriter.writeLevelHeader(fb, out, fb.a(), (byte) 4);
        out.writeInt(0);

        byte[] bytes = file.toByteArray();
        assertArrayEquals(hex("00000038 0c000000 08000c00 07000800 08000000 00000003 10000000"
                + " 0c001400 04000800 0c001000 0c000000 07000000 0000003f 0000fa44 00007a44"
                + " 00000020 0c000000 08000c00 07000800 08000000 00000004 08000000 04000400 04000000"
                + " 00000000"), bytes);

        ByteBuffer buf = ByteBuffer.wrap(bytes);
        ChildTable header = block(buf, 4);
        assertEquals(3, header.b.get(header.a + header.a(4)));
        ProfileTable level = (ProfileTable) header.getChild(new ProfileTable());
        assertEquals(7, level.b.getInt(level.a + level.a(4)));
        assertEquals(0.5f, level.b.getFloat(level.a + level.a(6)), 0f);
        assertEquals(2000f, level.b.getFloat(level.a + level.a(8)), 0f);
        assertEquals(1000f, level.b.getFloat(level.a + level.a(10)), 0f);

        header = block(buf, 0x40);
        assertEquals(4, header.b.get(header.a + header.a(4)));
        ProgressTable music = (ProgressTable) header.getChild(new ProgressTable());
        assertEquals(0, music.a(4));
        assertEquals(0, music.a(6));
    }

    @Test
    public void livingRopesAreWrittenAndAFlippedOneKeepsItsTip() throws IOException {
        DeflectionGame game = new DeflectionGame();
        PoolManager world = game.gameWorld = new PoolManager(game);
        GameStateWriter writer = new GameStateWriter(game);
        Rope rope = (Rope) world.a(Rope.class);
        rope.originX = 10;
        rope.tailX = 30;
        rope.pointsA.a(1, 2);
        rope.pointsA.a(70, 80);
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

    private static byte[] hex(String s) {
        s = s.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
