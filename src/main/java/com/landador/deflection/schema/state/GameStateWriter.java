package com.landador.deflection.schema.state;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.google.flatbuffers.FlatBufferBuilder;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.IdleState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.ray.BounceType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Serialises rope entities into length-prefixed buffers in the game state file.
 */
public final class GameStateWriter {

    public final ChildTable block = new ChildTable();
    private final AchievementTable achievementTable = new AchievementTable();
    public final SettingsTable ropeTable = new SettingsTable();
    public final ProfileTable cameraTable = new ProfileTable();
    public final ProgressTable musicTable = new ProgressTable();

    public Vector2 scratchVector1 = null;

    public Vector2 scratchVector2 = null;

    /** The properties of the game as it progresses. */
    public DeflectionGame game;

    public ImmutableArray ropeEntities;

    /** The file where the game's state will be saved. */
    public final FileHandle stateFile;

    /** The constructor initialises the entity selection and the file to write to. */
    public GameStateWriter(DeflectionGame game) {
        this.game = game;
        // Selects entities that have a Rope, HitState and IdleState but no DeadState.
        ropeEntities = game.engine.getEntitiesFor(Family.all(
                Rope.class,
                HitState.class,
                IdleState.class
        ).exclude(DeadState.class).get());
        stateFile = Gdx.files.local("game_state.bin");
    }

    /** Encodes a bounce type as it is stored in the state file. */
    private static byte toByte(BounceType bounce) {
        // Any unlisted bounce type falls through to the REFLECT encoding of 1.
        switch (bounce) {
            default:
            case REFLECT:
                return 1;
            case REFRACT:
                return 2;
        }
    }

    public static BounceType fromByte(byte bounce) {
        // Unknown bytes decode as REFLECT, so bad data never throws here.
        switch (bounce) {
            default:
            case 1:
                return BounceType.REFLECT;
            case 2:
                return BounceType.REFRACT;
        }
    }

    /** Writes every rope entity to the stream, one finished buffer each. */
    public final void writeRopes(FlatBufferBuilder builder, DataOutputStream out) throws IOException {
        Entity entity;
        Rope rope;
        int i = 0;

        // The count is read once before the loop, so entities added meanwhile are not written.
        final int numRopes = ropeEntities.array.size;
        for (; i < numRopes ; i++) {
            entity = ropeEntities.get(i);
            rope = Rope.MAPPER.get(entity);

            // Resets the builder so each rope gets its own finished buffer.
            builder.init(builder.bb);
            // The rope table has 11 field slots, 0 through 10.
            builder.startObject(11);
            builder.addFloat(0, rope.originX);
            builder.addFloat(1, rope.originY);
            builder.addFloat(2, rope.startX);
            builder.addFloat(3, rope.startY);
            // The last two entries of linePoints are its final x and y; linePoints must hold at
            // least two values.
            builder.addFloat(4, rope.linePoints.items[rope.linePoints.size - 2]);
            builder.addFloat(5, rope.linePoints.items[rope.linePoints.size - 1]);
            builder.addByte(6, toByte(rope.leftBounce));
            builder.addByte(7, toByte(rope.rightBounce));

            // Slots 8 to 10 are only written for curved ropes, so readers must treat them as
            // optional.
            if (rope.curved) {
                builder.addFloat(9, rope.radius);
                builder.addFloat(10, rope.bendSide);
                // Store a true flag in slot 8.
                builder.prep(1, 0);
                builder.bb.put(--builder.space, (byte) 1);
                builder.slot(8);
            }

            // Type byte 2 is written into the header of each rope entry.
            writeBlock(builder, out, builder.endObject(), (byte) 2);
        }
    }

    /** Writes the header table, finishes the buffer and writes its used part to the stream. */
	public static void writeBlock(FlatBufferBuilder builder, DataOutputStream out, int table, byte type) throws IOException {
		// The header table has two slots: 0 for the block type and 1 for the table offset.
		builder.startObject(2);
		// A zero table offset is skipped unless the builder's force_defaults forces it.
		if (builder.force_defaults || table != 0) {
			builder.addOffset(table);
			builder.slot(1);
		}

		builder.addByte(0, type);

        int header = builder.endObject();
		builder.prep(builder.minalign, 4);
        // Finish the buffer with the header table as its root.
		builder.addOffset(header);

        // The buffer, at this point, is too large. Only take what's needed.
        Buffer buffer = builder.bb;
        // Data is built from the end of the array backwards, so the used bytes run from position
        // to capacity.
        buffer.position(builder.space);
        ByteBuffer bb = builder.bb;
        int length = bb.capacity() - bb.position();
        // The int length prefix lets a reader split consecutive buffers in the stream.
        out.writeInt(length);
        out.write(bb.array(), bb.position(), length);
	}
}
