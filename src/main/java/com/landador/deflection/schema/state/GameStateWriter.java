package com.landador.deflection.schema.state;

import com.badlogic.a.a.q;
import com.badlogic.a.a.t;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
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

    public final ChildTable builder = new ChildTable();
    private final AchievementTable levelSerializer = new AchievementTable();
    public final SettingsTable wallBuilder = new SettingsTable();
    public final ProfileTable ballBuilder = new ProfileTable();
    public final ProgressTable cueBuilder = new ProgressTable();

    public com.badlogic.gdx.math.Vector2 previousGravity = null;

    public com.badlogic.gdx.math.Vector2 currentGravity = null;

    /** The properties of the game as it progresses. */
    public DeflectionGame game;

    public com.badlogic.a.d.b_2 stateStore;

    /** The file where the game's state will be saved. */
    public final com.badlogic.gdx.files.FileHandle stateFile;

    /** The constructor initialises the entity selection and the file to write to. */
    public GameStateWriter(DeflectionGame game) {
        this.game = game;
        // Selects entities that have a Rope, HitState and IdleState but no DeadState.
        stateStore = game.gameWorld.a(t.a(
                Rope.class,
                HitState.class,
                IdleState.class
        ).a(DeadState.class).a());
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
    public final void writeLevels(com.b.a.a_2 builder, DataOutputStream out) throws IOException {
        q entity;
        Rope rope;
        int i = 0;

        // The count is read once before the loop, so entities added meanwhile are not written.
        final int numRopes = stateStore.a.size;
        for (; i < numRopes ; i++) {
            entity = ((q)stateStore.a(i));
            rope = (Rope)Rope.log.a(entity);

            // Resets the builder so each rope gets its own finished buffer.
            builder.a(builder.a);
            // The rope table has 11 field slots, 0 through 10.
            builder.b(11);
            builder.a(0, rope.originX);
            builder.a(1, rope.originY);
            builder.a(2, rope.tailX);
            builder.a(3, rope.tailY);
            // The last two entries of pointsA are its final x and y; pointsA must hold at least
            // two values.
            builder.a(4, rope.pointsA.items[rope.pointsA.size - 2]);
            builder.a(5, rope.pointsA.items[rope.pointsA.size - 1]);
            builder.a(6, toByte(rope.currentState));
            builder.a(7, toByte(rope.previousState));

            // Slots 8 to 10 are only written for flipped ropes, so readers must treat them as
            // optional.
            if (rope.flipped) {
                builder.a(9, rope.pivotX);
                builder.a(10, rope.swingDirection);
                // Store a true flag in slot 8.
                builder.a(1, 0);
                builder.a.put(--builder.b, (byte) 1);
                builder.d(8);
            }

            // Type byte 2 is written into the header of each rope entry.
            writeLevelHeader(builder, out, builder.a(), (byte) 2);
        }
    }

    /** Writes the header table, finishes the buffer and writes its used part to the stream. */
	public static void writeLevelHeader(com.b.a.a_2 builder, DataOutputStream out, int entity, byte formatId) throws IOException {
		// The header table has two slots: 0 for the format id and 1 for the entity offset.
		builder.b(2);
		// A zero entity offset is skipped unless the builder's flag l forces it.
		if (builder.l || entity != 0) {
			builder.a(entity);
			builder.d(1);
		}

		builder.a(0, formatId);

        int o = builder.a();
		builder.a(builder.d, 4);
        // Finish the buffer with the header table as its root.
		builder.a(o);

        // The buffer, at this point, is too large. Only take what's needed.
        Buffer buffer = builder.a;
        // Data is built from the end of the array backwards, so the used bytes run from position
        // to capacity.
        buffer.position(builder.b);
        ByteBuffer bb = builder.a;
        int length = bb.capacity() - bb.position();
        // The int length prefix lets a reader split consecutive buffers in the stream.
        out.writeInt(length);
        out.write(bb.array(), bb.position(), length);
	}
}
