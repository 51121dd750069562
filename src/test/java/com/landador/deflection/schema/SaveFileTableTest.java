/*
 * Writes two ropes, one alive and one a dead copy, through GameStateWriter.writeRopes into memory,
 * then reads the bytes back as FlatBuffers tables. The size word is read big-endian, as
 * DataOutputStream writes it, and the block after it little-endian, as FlatBuffers lays it out.
 * The header table's child holds the rope's fields, checked slot by slot through their vtable
 * offsets.
 */
package com.landador.deflection.schema;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;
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

    /**
     * Switches the shared buffer to little-endian, which also affects every later read through
     * buf, and points the table at the root offset stored at at, counted from at.
     */
    private static ChildTable block(ByteBuffer buf, int at) {
        ChildTable blob = new ChildTable();
        blob.bb = buf.order(ByteOrder.LITTLE_ENDIAN);
        blob.bb_pos = buf.getInt(at) + at;
        return blob;
    }

    @Test
    public void livingRopesAreWrittenAndAFlippedOneKeepsItsTip() throws IOException {
        DeflectionGame game = new DeflectionGame();
        PoolManager world = game.engine = new PoolManager(game);
        GameStateWriter writer = new GameStateWriter(game);
        Rope rope = (Rope) world.createComponent(Rope.class);
        rope.originX = 10;
        rope.startX = 30;
        rope.linePoints.add(1, 2);
        rope.linePoints.add(70, 80);
        rope.leftBounce = BounceType.REFRACT;
        rope.rightBounce = BounceType.REFLECT;
        rope.curved = true;
        rope.radius = 150;
        rope.bendSide = -1;
        world.addEntity(world.createEntity().add(rope).add(HitState.INSTANCE).add(IdleState.INSTANCE));
        Rope dead = (Rope) world.createComponent(Rope.class);
        dead.copyFrom(rope);
        world.addEntity(world.createEntity().add(dead).add(HitState.INSTANCE).add(IdleState.INSTANCE).add(DeadState.INSTANCE));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        writer.writeRopes(new FlatBufferBuilder(), new DataOutputStream(file));

        // One block: the dead rope is left out.
        ByteBuffer buf = ByteBuffer.wrap(file.toByteArray());
        // This is read before block() changes the byte order, so the size word is still
        // big-endian; the file being exactly 4 + that size long proves only one block was written.
        assertEquals(buf.capacity(), 4 + buf.getInt(0));
        ChildTable header = block(buf, 4);
        assertEquals(2, header.bb.get(header.bb_pos + header.__offset(4)));
        SettingsTable saved = (SettingsTable) header.getChild(new SettingsTable());
        assertEquals(10f, saved.bb.getFloat(saved.bb_pos + saved.__offset(4)), 0f);
        // An offset of 0 means the field in slot 6 is absent from the table.
        assertEquals(0, saved.__offset(6));
        assertEquals(30f, saved.bb.getFloat(saved.bb_pos + saved.__offset(8)), 0f);
        // The stored end point is (70, 80), the last of the two line points, not (1, 2).
        assertEquals(70f, saved.bb.getFloat(saved.bb_pos + saved.__offset(12)), 0f);
        assertEquals(80f, saved.bb.getFloat(saved.bb_pos + saved.__offset(14)), 0f);
        assertEquals(2, saved.bb.get(saved.bb_pos + saved.__offset(16)));
        assertEquals(1, saved.bb.get(saved.bb_pos + saved.__offset(18)));
        assertEquals(1, saved.bb.get(saved.bb_pos + saved.__offset(20)));
        // The arc is kept: radius 150 and bendSide -1 are both stored as floats.
        assertEquals(150f, saved.bb.getFloat(saved.bb_pos + saved.__offset(22)), 0f);
        assertEquals(-1f, saved.bb.getFloat(saved.bb_pos + saved.__offset(24)), 0f);
    }
}
