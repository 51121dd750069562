package com.landador.deflection.schema;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.b.a.a_2;
import com.landador.deflection.schema.state.ChildTable;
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

    /** The block writer's sequence (GameStateWriter.writeLevelHeader): header table, inlined finish, length prefix. */
    private static void writeBlock(a_2 fb, DataOutputStream out, int body, byte type) throws IOException {
        fb.b(2);
        if (fb.l || body != 0) {
            fb.a(body);
            fb.d(1);
        }
        fb.a(0, type);
        int o = fb.a();
        fb.a(fb.d, 4);
        fb.a(o);
        fb.a.position(fb.b);
        out.writeInt(fb.a.capacity() - fb.b);
        out.write(fb.a.array(), fb.b, fb.a.capacity() - fb.b);
    }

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
        writeBlock(fb, out, fb.a(), (byte) 3);
        fb.a(fb.a);
        fb.b(2);
        fb.a(1, 0f);
        fb.c(0);
        writeBlock(fb, out, fb.a(), (byte) 4);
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
    public void flippedRopeBlockReadsBackItsTip() throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        a_2 fb = new a_2();
        fb.a(fb.a);
        fb.b(11);
        fb.a(0, 10f);
        fb.a(2, 30f);
        fb.a(6, (byte) 2);
        fb.a(7, (byte) 1);
        fb.a(9, 150f);
        fb.a(10, -1f);
        fb.a(1, 0);
        fb.a.put(--fb.b, (byte) 1);
        fb.d(8);
        writeBlock(fb, new DataOutputStream(file), fb.a(), (byte) 2);

        byte[] bytes = file.toByteArray();
        assertEquals(0, (bytes.length - 4) % 4);
        ChildTable header = block(ByteBuffer.wrap(bytes), 4);
        assertEquals(2, header.b.get(header.a + header.a(4)));
        SettingsTable rope = (SettingsTable) header.getChild(new SettingsTable());
        assertEquals(10f, rope.b.getFloat(rope.a + rope.a(4)), 0f);
        assertEquals(0, rope.a(6));
        assertEquals(30f, rope.b.getFloat(rope.a + rope.a(8)), 0f);
        assertEquals(2, rope.b.get(rope.a + rope.a(16)));
        assertEquals(1, rope.b.get(rope.a + rope.a(18)));
        assertEquals(1, rope.b.get(rope.a + rope.a(20)));
        assertEquals(150f, rope.b.getFloat(rope.a + rope.a(22)), 0f);
        assertEquals(-1f, rope.b.getFloat(rope.a + rope.a(24)), 0f);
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
