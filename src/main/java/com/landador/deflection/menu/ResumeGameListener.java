/*
 * Handles the Resume click: it switches to the play state, destroys the current rope entities,
 * then rebuilds game state from a local binary save file. The file is a run of blobs, each a
 * 4-byte big-endian size followed by that many bytes of a little-endian FlatBuffer, read through a
 * 1024-byte buffer that is compacted and refilled as blobs cross its end. Each blob's type byte
 * picks what it restores: a rope entity, the reflector pattern and camera position, or music
 * playback, the last only when resuming from the intro screen. Reading stops at end of stream, a
 * zero size or an I/O error.
 */
package com.landador.deflection.menu;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.util.tween.Constants;
import com.landador.deflection.path.IdleState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.rope.RopePath;
import com.landador.deflection.schema.state.ChildTable;
import com.landador.deflection.schema.state.GameStateWriter;
import com.landador.deflection.schema.state.ProfileTable;
import com.landador.deflection.schema.state.ProgressTable;
import com.landador.deflection.schema.state.SettingsTable;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class ResumeGameListener extends ClickListener {
    final MainMenu menu;

    ResumeGameListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked() {
        if (!menu.resumeButton.isDisabled) {
            // Captured before changeState so it reflects the screen the click came from; case 4
            // below uses it.
            boolean backToIntro = menu.game.screenStateMachine.getPreviousState() == ScreenState.INTRO;
            menu.game.screenStateMachine.changeState(ScreenState.PLAY);

            GameStateWriter gameStateWriter = menu.game.saveSerializer;
            // clear current actors
            while (gameStateWriter.ropeEntities.array.size > 0) {
                gameStateWriter.game.builders.bodyBuilder.destroy(gameStateWriter.ropeEntities.get(gameStateWriter.ropeEntities.array.size - 1));
            }
            // recreate actors from file
            FileHandle file = Gdx.files.local("game_state.bin");
            // Without a save file the game is left in the play state with all rope entities gone
            // and nothing restored.
            if (!file.exists()) return;

            byte[] arr = new byte[1024]; // The bytes of the current blob element
            ByteBuffer buf = ByteBuffer.wrap(arr); // Wrap the array for later use with FlatBuffers
            // Count from the last stream read; -1 means end of stream and also stops the loop at
            // its bottom.
            int bytesRead = 0;
            // refill forces a stream read on the next pass; it starts true so the first pass fills
            // the empty buffer.
            boolean refill = true;
            boolean alignBufferOnSizeBytes = false;
            // Index just past the last decoded blob, where the next size word starts.
            int lastByteArrayPosition = 0;
            DataInputStream dis = null;
            try {
                // The scratch vectors come from the pool here and go back in the finally block,
                // whichever way the loop ends.
                gameStateWriter.scratchVector1 = Pools.obtain(Vector2.class);
                gameStateWriter.scratchVector2 = Pools.obtain(Vector2.class);
                dis = new DataInputStream(file.read());
                // Iterate over all the blobs
                while (true) {
                    try {
                        // A position past 1020 means the previous blob ended too near the end of
                        // the buffer to hold the next size word. The buffer is compacted and a
                        // refill is forced before that word is read.
                        if (lastByteArrayPosition == -1) {
                            break;
                        }
                        // Re-initialise the read buffer if necessary
                        if (lastByteArrayPosition > 1020) {
                            ((Buffer) buf).position(lastByteArrayPosition);
                            // E.g. a blob ending at 1022 with limit 1024 leaves 2 bytes; compact
                            // moves them to index 0 and sets position 2, so the refill appends
                            // after them.
                            buf.compact();
                            refill = true;
                        }

                        // A refill reads into the free tail of arr after any compacted bytes; the
                        // new limit covers kept plus new bytes, and rewind starts decoding at
                        // index 0.
                        if (refill || alignBufferOnSizeBytes) {
                            // Refill the buffer from the stream
                            bytesRead = dis.read(arr,
                                    buf.position(),
                                    1024 - buf.position());
                            if (bytesRead == -1) {
                                break;
                            }
                            ((Buffer) buf).limit(buf.position() + bytesRead);
                            ((Buffer) buf).rewind();
                            refill = false;
                            alignBufferOnSizeBytes = false;
                        } else {
                            ((Buffer) buf).position(lastByteArrayPosition);
                        }

                        // The size prefix is big-endian while the FlatBuffer body read later is
                        // little-endian, so the order is reset on each pass.
                        buf.order(ByteOrder.BIG_ENDIAN);
                        // Read the stored value of the size of the flatbuffer
                        int fbSize = buf.getInt();
                         // Return early if the flatbuffer blob size is zero
                        if (fbSize == 0) {
                            break;
                        }

                        // Points past the blob body; if this stays within 1024 it is where the
                        // next pass reads its size word.
                        lastByteArrayPosition = buf.position() + fbSize;
                        // The blob does not fit in the rest of the buffer, so move its size
                        // bytes to the front and read more data behind them
                        if (lastByteArrayPosition > 1024) {
                            ((Buffer) buf).position(buf.position() - 4);
                            // E.g. a size word read at 1000 with fbSize 40 gives 1044; stepping
                            // back 4 to 1000 and compacting moves 24 bytes to the front, and the
                            // read fills arr from index 24.
                            buf.compact();
                            bytesRead = dis.read(arr,
                                    buf.position(),
                                    1024 - buf.position());
                            if (bytesRead == -1) {
                                break;
                            }
                            ((Buffer) buf).limit(buf.position() + bytesRead);
                            ((Buffer) buf).rewind();
                            // The size is read again from index 0 because the compact moved it
                            // there.
                            fbSize = buf.getInt();
                            if (fbSize == 0) {
                                break;
                            }
                            lastByteArrayPosition = buf.position() + fbSize;
                        }

                        // Deserialise the read FlatBuffer into a blob object
                        ChildTable blob = gameStateWriter.block;
                        buf.order(ByteOrder.LITTLE_ENDIAN);
                        // The first word of the body is the offset to its root table, relative to
                        // the body start, so bb_pos becomes an absolute index in arr.
                        blob.bb_pos = buf.getInt(buf.position()) + buf.position();
                        // blob reads straight from buf and arr, so its fields must be consumed
                        // before the next refill or compact overwrites them.
                        blob.bb = buf;

                        // Process the blob based on type
                        int typeOffset = blob.__offset(4);
                        // A zero vtable offset means the type field is absent and counts as type
                        // 0, which no case handles, so the blob is skipped; the same rule gives 0
                        // or 0.0F to every absent field below.
                        switch (typeOffset != 0 ? blob.bb.get(blob.bb_pos + typeOffset) : (byte) 0) {
                            // Rebuilds one rope from the saved anchors, bounce flags, origin and
                            // optional bend, then spawns an entity for it.
                            case 2: {
                                SettingsTable ropeTable = gameStateWriter.ropeTable;
                                gameStateWriter.block.getChild(ropeTable);
                                // The shared lineEditor is reused as the working rope for each
                                // restored blob of this type.
                                RopePath rope = gameStateWriter.game.inputScene.lineEditor;
                                int offset = ropeTable.__offset(8);
                                float x = offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F;
                                offset = ropeTable.__offset(10);
                                rope.anchorA.set(x, offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F);
                                offset = ropeTable.__offset(12);
                                x = offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F;
                                offset = ropeTable.__offset(14);
                                rope.anchorB.set(x, offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F);
                                offset = ropeTable.__offset(16);
                                // The rope states are set before initRope and its origin is
                                // restored; the bend is restored only when the flag at field 20 is
                                // non-zero.
                                rope.state.leftBounce = GameStateWriter.fromByte(
                                        offset != 0 ? ropeTable.bb.get(ropeTable.bb_pos + offset) : (byte) 0);
                                offset = ropeTable.__offset(18);
                                rope.state.rightBounce = GameStateWriter.fromByte(
                                        offset != 0 ? ropeTable.bb.get(ropeTable.bb_pos + offset) : (byte) 0);
                                offset = ropeTable.__offset(4);
                                rope.state.originX = offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F;
                                offset = ropeTable.__offset(6);
                                rope.state.originY = offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F;
                                rope.initRope();
                                offset = ropeTable.__offset(20);
                                if (offset != 0 && ropeTable.bb.get(ropeTable.bb_pos + offset) != 0) {
                                    offset = ropeTable.__offset(22);
                                    float radius = offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F;
                                    offset = ropeTable.__offset(24);
                                    rope.bendToRadius(radius, offset != 0 ? ropeTable.bb.getFloat(ropeTable.bb_pos + offset) : 0.0F);
                                }
                                rope.buildCaps();
                                // The alpha is set to 0 so the restored rope is hidden until
                                // showLine below fades it in.
                                rope.state.alpha = 0;
                                Entity newWall = gameStateWriter.game.builders.bodyBuilder.spawn(rope, gameStateWriter.game.builders.portalBuilder.sideEntities[0]);
                                // spawn can return null, in which case no idle state, colors or
                                // fade-in are applied.
                                if (newWall != null) {
                                    // The entity gets the idle state and its rope colors reset
                                    // before showLine fades it in with the SPAWN setting.
                                    newWall.add(IdleState.INSTANCE);
                                    gameStateWriter.game.builders.bodyBuilder.resetColors(Rope.MAPPER.get(newWall));
                                    gameStateWriter.game.easeController.showLine(
                                            newWall, Constants.SPAWN, null);
                                }
                                break;
                            }
                            // Applies the saved reflector pattern number and moves the camera to
                            // the saved x, y, passing the float from field 6 as the third argument
                            // and no callback.
                            case 3: {
                                ProfileTable cameraTable = gameStateWriter.cameraTable;
                                gameStateWriter.block.getChild(cameraTable);
                                int offset = cameraTable.__offset(4);
                                gameStateWriter.game.reflectorPatterns.applyPattern(
                                        offset != 0 ? cameraTable.bb.getInt(cameraTable.bb_pos + offset) : 0);
                                offset = cameraTable.__offset(8);
                                float x = offset != 0 ? cameraTable.bb.getFloat(cameraTable.bb_pos + offset) : 0.0F;
                                offset = cameraTable.__offset(10);
                                float y = offset != 0 ? cameraTable.bb.getFloat(cameraTable.bb_pos + offset) : 0.0F;
                                offset = cameraTable.__offset(6);
                                gameStateWriter.game.easeController.moveCamera(
                                        gameStateWriter.game.camera, x, y,
                                        offset != 0 ? cameraTable.bb.getFloat(cameraTable.bb_pos + offset) : 0.0F, null
                                );
                                break;
                            }
                            case 4:
                                if (!backToIntro) break;
                                // only restored when resuming from the intro screen
                                ProgressTable musicTable = gameStateWriter.musicTable;
                                gameStateWriter.block.getChild(musicTable);
                                int offset = musicTable.__offset(4);
                                int progress = offset != 0 ? musicTable.bb.getInt(musicTable.bb_pos + offset) : 0;
                                float value;
                                // MathUtils.isEqual(-1.0F, -1.0F) compares a constant with itself, so the
                                // result does not depend on the save data.
                                if (!MathUtils.isEqual(-1.0F, -1.0F)) {
                                    value = -1.0F;
                                } else {
                                    offset = musicTable.__offset(6);
                                    value = offset != 0 ? musicTable.bb.getFloat(musicTable.bb_pos + offset) : 0.0F;
                                }
                                // play receives the saved progress int and the float from field 6,
                                // or 0 and 0.0F when they are absent.
                                gameStateWriter.game.musicManager.play(progress, value);
                                break;
                        }
                    } catch (EOFException eof) {
                        // An EOFException ends the loop; blobs already restored stay in place.
                        break;
                    } catch (IOException ioe) {
                        // Other I/O errors are only logged at debug level, and the partly restored
                        // state is kept.
                        Gdx.app.debug("IOException", ioe.toString());
                        break;
                    }
                    // Stops once a read has hit end of stream.
                    if (bytesRead < 0) {
                        break;
                    }
                }
            } finally {
                // dis is null only if opening the file failed, so close is skipped then.
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException ioe) {
                        Gdx.app.debug("IOException", ioe.toString());
                    }
                }
                // Returns the scratch vectors obtained before the loop, also on early break or
                // exception.
                Pools.free(gameStateWriter.scratchVector1);
                Pools.free(gameStateWriter.scratchVector2);
            }
        }
    }
}
