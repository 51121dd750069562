/*
 * Turns pointer, key, scroll and mouse events into camera movement and rope editing. Two gdx-ai
 * state machines hold the current touch gesture and the edit mode. touchDown picks a gesture,
 * touchDragged applies it to the RopePath lineEditor or to the camera, and touchUp ends it. Edits
 * are made on the Rope carried by proposalEntity; commitEdit copies them onto a rope entity and
 * rebuilds its physics body, and both handleTap and a double tap can call it. On desktop, key
 * presses are timed against music playback and written out as CSV lines.
 */
package com.landador.deflection.input;

import aurelienribon.tweenengine.Tween;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Timer;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.EditMode;
import com.landador.deflection.controller.TouchGesture;
import com.landador.deflection.music.TextWriterHolder;
import com.landador.deflection.builders.BodyBuilder;
import com.landador.deflection.path.BodyRef;
import com.landador.deflection.path.FallState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.IdleState;
import com.landador.deflection.path.JumpState;
import com.landador.deflection.path.PooledColorA;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.RunState;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.ray.RayTracingSystem;
import com.landador.deflection.rope.Geometry;
import com.landador.deflection.rope.RopePath;

import java.io.IOException;
import java.io.Writer;

/**
 * Only pointers 0 and 1 are tracked. Every handler returns false, so no event is reported as
 * handled.
 */
public final class InputScene implements InputProcessor {
	/**
	 * Holds the current TouchGesture. It starts at NONE, is chosen in touchDown, is reset in
	 * touchUp, and is read in touchDragged to decide what a drag does.
	 */
	public final DefaultStateMachine dragState;
	/**
	 * Holds the EditMode: NONE, CREATING after a double tap, or EDITING after a rope is tapped.
	 * commitEdit sets it back to NONE only when an edit is actually applied.
	 */
	public final DefaultStateMachine editState;
	
	/**
	 * Screen-space tracking for pointers 0 and 1. position, previousPosition and downPosition are
	 * in screen pixels, not world units.
	 */
	public final DragState primaryPointer;
	public final DragState secondaryPointer;
	
	public DeflectionGame game;
	/**
	 * Scratch vectors that several handlers reuse for unprojected world coordinates. Their
	 * contents are only valid right after the call that set them.
	 */
	public Vector3 touchPoint;
	public Vector3 previousPoint;
	
	public Entity endEntity;
	public Entity proposalEntity;
	/**
	 * Built around startRope, the same Rope that is attached to proposalEntity. commitEdit reads
	 * the proposal back from proposalEntity's Rope.
	 */
	public RopePath lineEditor;
	/**
	 * The committed rope entity being edited, or null when nothing is selected.
	 */
	public Entity selectedEntity;
	public Tween pendingEdit;
	
	/**
	 * NaN means no baseline yet. Each entry into PINCH resets it, and the first pinch drag step
	 * only records the finger distance.
	 */
	private float pinchDistance;
	/**
	 * Matches entities that carry Rope, HitState and IdleState. The CREATING branch of commitEdit
	 * adds HitState and IdleState to each rope it spawns, which makes those ropes tappable.
	 */
	private Family selectableFamily;
	
	private final Timer.Task longPressTask;
	/**
	 * System.nanoTime() of the latest pointer-0 press. It is 0 until the first press, and the
	 * double-tap and tap-release checks treat 0 as no previous press.
	 */
	private long lastTouchTime;
	private RayCastCallback rayCallback;
	/**
	 * handleTap resets hit and hitBody before each cast and reads hit, hitBody and hitFraction
	 * afterwards. rayCallback is constructed with this instance.
	 */
	private float closestFraction;
	boolean hit;
	Body hitBody;
	float hitFraction;
	
	/**
	 * Both state machines start at NONE. The constructor builds proposalEntity with reflecting
	 * sides, black interference and glow colours and a white line. It also builds endEntity, whose
	 * last added Rope is endRope.
	 */
	public InputScene(DeflectionGame game, PooledEngine world) {
		dragState = new DefaultStateMachine(this, TouchGesture.NONE);
		editState = new DefaultStateMachine(this, EditMode.NONE);
		
		primaryPointer = new DragState();
		secondaryPointer = new DragState();
		
		touchPoint = new Vector3();
		previousPoint = new Vector3();
		
		pinchDistance = Float.NaN;
		selectableFamily = Family.all(Rope.class,
				HitState.class, IdleState.class).get();
		
		rayCallback = new RayHitRecorder(this);
		longPressTask = new GameResetTask(this);
		
		this.game = game;
		final Rope startRope = (Rope)world.createComponent(Rope.class);
		lineEditor = new RopePath(game, startRope);
		startRope.leftBounce = BounceType.REFLECT;
		startRope.rightBounce = BounceType.REFLECT;
		
		proposalEntity = world.createEntity()
				  .add(startRope).add(RunState.INSTANCE).add(JumpState.INSTANCE)
				  .add(((PooledColorA)world.createComponent(PooledColorA.class)).withColor(Color.ORANGE));
		startRope.leftInterferenceColor = Color.BLACK;
		startRope.leftGlowColor = Color.BLACK;
		startRope.rightInterferenceColor = Color.BLACK;
		startRope.rightGlowColor = Color.BLACK;
		startRope.lineColor = Color.WHITE;
		proposalEntity.add(startRope);
		world.addEntity(proposalEntity);
		
		final Rope endRope = (Rope)world.createComponent(Rope.class);
		// The copy is taken after the bounce types and colours above are assigned, so whatever
		// copyFrom copies already includes them.
		endRope.copyFrom(startRope);
		
		endEntity = world.createEntity()
				  .add(startRope).add(RunState.INSTANCE).add(JumpState.INSTANCE)
				  .add(((PooledColorA)world.createComponent(PooledColorA.class)).withColor(Color.ORANGE))
				  .add(endRope);
		world.addEntity(endEntity);
	}
	
	/**
	 * Works from primaryPointer.position, the latest pointer-0 position. Overlay buttons are
	 * applied first, then rays are cast around that point to pick a selectable. Always returns
	 * false.
	 */
	public final boolean handleTap() {
		// Buttons are only checked while an edit is open. With EditMode NONE the tap goes straight
		// to the ray-cast selection.
		final EditMode state = editState.getCurrentState();
		if (state != EditMode.NONE) {
			final int screenX = (int)primaryPointer.position.x;
			final int screenY = (int)primaryPointer.position.y;
			// A picked entity that matches none of the buttons below, such as a drag handle, falls
			// through to the ray-cast selection.
			final Entity result = game.builders.itemBuilder.pickNearest(screenX, screenY);
			final Rope rope = Rope.MAPPER.get(proposalEntity);
			if (result != null) {
				// Each of the four bounce buttons sets one side of the proposal Rope to REFRACT or
				// REFLECT, flags the Rope modified and refreshes the overlay. Nothing is committed
				// until apply or another commit runs.
				if (result == game.builders.itemBuilder.leftRefractButton) {
					rope.leftBounce = BounceType.REFRACT;
					rope.modified = true;
					game.builders.itemBuilder.refresh();
					return false;
				}
				if (result == game.builders.itemBuilder.leftReflectButton) {
					rope.leftBounce = BounceType.REFLECT;
					rope.modified = true;
					game.builders.itemBuilder.refresh();
					return false;
				}
				if (result == game.builders.itemBuilder.rightRefractButton) {
					rope.rightBounce = BounceType.REFRACT;
					rope.modified = true;
					game.builders.itemBuilder.refresh();
					return false;
				}
				if (result == game.builders.itemBuilder.rightReflectButton) {
					rope.rightBounce = BounceType.REFLECT;
					rope.modified = true;
					game.builders.itemBuilder.refresh();
					return false;
				}
				if (result == game.builders.itemBuilder.deleteButton) {
					// Destroy the selected rope.
					game.builders.bodyBuilder.destroy(selectedEntity);
					selectedEntity = null;
					editState.changeState(EditMode.NONE);
					// needsRefresh is set whenever a rope body is removed or rebuilt, both here
					// and in the EDITING branch of commitEdit.
					final RayTracingSystem rayTracing = game.systems.getSystem(RayTracingSystem.class);
					rayTracing.needsRefresh = true;
					game.builders.itemBuilder.deactivateAll();
					return false;
				}
				if (result == game.builders.itemBuilder.applyButton) {
					commitEdit(state);
					return false;
				}
				// Cancel removes FallState from the selection, drops the selection and returns to
				// NONE. The proposal is not copied onto any rope.
				if (result == game.builders.itemBuilder.cancelButton) {
					if (selectedEntity != null) {
						selectedEntity.remove(FallState.class);
						selectedEntity = null;
					}
					editState.changeState(EditMode.NONE);
					return false;
				}
			}
		}
		
		final float screenX = primaryPointer.position.x;
		final float screenY = primaryPointer.position.y;
		
		// touchPoint becomes the tap position in world coordinates. origin is taken from it, and
		// every ray starts there.
		game.camera.unproject(touchPoint.set(screenX, screenY, 0));
		
		// These vectors come from the libGDX Pools and are freed once the sweep ends.
		final Vector2 origin = Pools.obtain(Vector2.class);
		final Vector2 sensor = Pools.obtain(Vector2.class);
		origin.set(touchPoint.x, touchPoint.y);
		
		final OrthographicCamera camera = game.camera;
		final float sensorRange = game.gameSettings.touchRadius;
		
		// sensorRange is in screen pixels. Unprojecting (sensorRange, 0) and (0, 0) and taking the
		// x difference turns it into world units. For example, sensorRange 40 at 20 pixels per
		// world unit gives worldRadius 2. Only the horizontal scale is measured.
		final Vector3 scratchVector = Pools.obtain(Vector3.class);
		scratchVector.set(sensorRange, 0, 0);
		camera.unproject(scratchVector);
		final float x1 = scratchVector.x;
		
		scratchVector.set(0, 0, 0);
		camera.unproject(scratchVector);
		final float x2 = scratchVector.x;
		
		final float worldRadius = Math.abs(x1 - x2);
		Pools.free(scratchVector);
		
		// Test for hits.
		Entity closestSelectable = null;
		// 36 rays, one every 10 degrees, each running worldRadius from the tap and cast
		// separately. A selectable hit on a later ray overwrites closestSelectable.
		for (int i=0; i<360; i+=10) {
			sensor.set(0, worldRadius).rotate(i).add(touchPoint.x, touchPoint.y);
			closestFraction = 2;
			hitBody = null;
			hit = false;
			// The world ray cast reports fixtures along origin to sensor to rayCallback. hit,
			// hitBody and hitFraction are read once the cast returns.
			game.physicsSystem.world.rayCast(rayCallback, origin, sensor);
			if (hit) {
				if (hitFraction < closestFraction) {
					// Only bodies whose userData is an Entity matching selectableFamily can be
					// selected. commitEdit sets this on every body it rebuilds.
					final Object userData = hitBody.userData;
					if (userData instanceof Entity
							&& selectableFamily.matches((Entity)userData))
						closestSelectable = (Entity)userData;
				}
				closestFraction = hitFraction;
			}
		}
		Pools.free(origin);
		Pools.free(sensor);
		
		// If the hit is the rope already being edited, nothing happens. A hit on another rope
		// commits the open edit and selects the new rope in EDITING. With no edit open, a hit just
		// selects. No hit while editing commits the edit.
		if (closestSelectable != null) {
			if (state != EditMode.NONE)
				if (closestSelectable == selectedEntity)
					return false;
				else {
					// Even if commitEdit returns early without applying, the changeState below
					// still moves to EDITING on the new selection.
					commitEdit(state);
					selectedEntity = closestSelectable;
					editState.changeState(EditMode.EDITING);
				}
			else {
				// Nothing is currently "in edit", set the edit object.
				selectedEntity = closestSelectable;
				editState.changeState(EditMode.EDITING);
			}
		}
		else if (state != EditMode.NONE)
			commitEdit(state);
		return false;
	}
	
	/**
	 * Applies the proposal for the given mode. CREATING spawns a new rope, EDITING rewrites the
	 * selected rope and rebuilds its body, and NONE does nothing. Only a completed apply resets
	 * editState to NONE; every early return leaves the edit open.
	 */
	private void commitEdit(final EditMode editMode) {
		// The proposed geometry lives on proposalEntity's Rope. Committed ropes receive a copy of it.
		final Rope proposedRope = Rope.MAPPER.get(proposalEntity);
		switch (editMode) {
		case CREATING:
			// Bail on adding a NEW rope if it is too small.
			if (proposedRope.length < 1)
				return;
			// Edit mode was CREATING. Add our new rope to the world.
			selectedEntity = game.builders.bodyBuilder.spawn(lineEditor,
					game.builders.portalBuilder.sideEntities[0]).add(HitState.INSTANCE);
			if (selectedEntity != null) {
				selectedEntity.add(IdleState.INSTANCE);
				game.builders.bodyBuilder.resetColors(Rope.MAPPER.get(selectedEntity));
			}
			break;
			
		case EDITING:
			// Needs a selection and a proposal whose points are distinct; otherwise the edit stays open.
			if (selectedEntity == null || !proposedRope.pointsAreDistinct())
				return;
			
			// A selected entity without a Rope component aborts the commit and leaves the mode
			// unchanged.
			final Rope realRope = Rope.MAPPER.get(selectedEntity);
			if (realRope == null)
				return;
			final BodyRef bodyRef = BodyRef.MAPPER.get(selectedEntity);
			
			// Update the existing rope.
			realRope.copyFrom(proposedRope);
			
			final BodyBuilder builder = game.builders.bodyBuilder;
			final Entity entity = selectedEntity;
			// The old body is destroyed and a new static body is built. userData must point back
			// to the entity so the ray casts in handleTap can map hits to it.
			builder.game.physicsSystem.world.destroyBody(bodyRef.body);
			final Body body = builder.createStaticBody(realRope);
			bodyRef.init(body, false);
			body.userData = entity;
			
			final RayTracingSystem rayTracing = game.systems.getSystem(RayTracingSystem.class);
			rayTracing.needsRefresh = true;
			break;
			
		default:
			return;
		}
		// Reached only after a CREATING or EDITING apply completes; every early return above skips
		// it.
		editState.changeState(EditMode.NONE);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Stores the music position at the press per keycode. A repeated keyDown before keyUp
		// overwrites it.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// Remember when the key went down.
			final TextWriterHolder recorder = game.keyRecorder;
			recorder.keyDownTimes.put(keycode, Float.valueOf(recorder.game.musicManager.playbackOffset));
		}
		return false;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			final TextWriterHolder recorder = game.keyRecorder;
			// -1 is the default when keyDownTimes holds no press time for this key. Such releases
			// write nothing. For a recorded press, the entry is removed before anything is
			// written.
			final float downTime = (Float)recorder.keyDownTimes.get(keycode, Float.valueOf(-1));
			if (!MathUtils.isEqual(downTime, -1)) {
				recorder.keyDownTimes.remove(keycode);
				// The press entry is already removed, so with no writer the timing is simply
				// dropped.
				if (recorder.writer != null) {
					final float upTime = recorder.game.musicManager.playbackOffset;
					try {
						// Write key name, press time and hold duration as one CSV line.
						final Writer writer = recorder.writer;
						final StringBuilder builder = new StringBuilder();
						// Codes below 0 or above 255 throw IllegalArgumentException. Only
						// IOException is caught, so these exceptions leave keyUp after the press
						// entry has been removed.
						if (keycode < 0)
							throw new IllegalArgumentException("keycode cannot be negative, keycode: " + keycode);
						if (keycode > 255)
							throw new IllegalArgumentException("keycode cannot be greater than 255, keycode: " + keycode);
						final String keyName;
						// Maps the keycode to a display name. A code between 0 and 255 that has no
						// case leaves keyName null, and StringBuilder appends that as the text
						// null.
						switch (keycode) {
						case 0: keyName = "Unknown"; break;
						case 1: keyName = "Soft Left"; break;
						case 2: keyName = "Soft Right"; break;
						case 3: keyName = "Home"; break;
						case Keys.BACK: keyName = "Back"; break;
						case 5: keyName = "Call"; break;
						case 6: keyName = "End Call"; break;
						case 7: keyName = "0"; break;
						case 8: keyName = "1"; break;
						case 9: keyName = "2"; break;
						case 10: keyName = "3"; break;
						case 11: keyName = "4"; break;
						case 12: keyName = "5"; break;
						case 13: keyName = "6"; break;
						case 14: keyName = "7"; break;
						case 15: keyName = "8"; break;
						case 16: keyName = "9"; break;
						case 17: keyName = "*"; break;
						case 18: keyName = "#"; break;
						case 19: keyName = "Up"; break;
						case 20: keyName = "Down"; break;
						case 21: keyName = "Left"; break;
						case 22: keyName = "Right"; break;
						case 23: keyName = "Center"; break;
						case 24: keyName = "Volume Up"; break;
						case 25: keyName = "Volume Down"; break;
						case 26: keyName = "Power"; break;
						case 27: keyName = "Camera"; break;
						case 28: keyName = "Clear"; break;
						case 29: keyName = "A"; break;
						case 30: keyName = "B"; break;
						case 31: keyName = "C"; break;
						case 32: keyName = "D"; break;
						case 33: keyName = "E"; break;
						case 34: keyName = "F"; break;
						case 35: keyName = "G"; break;
						case 36: keyName = "H"; break;
						case 37: keyName = "I"; break;
						case 38: keyName = "J"; break;
						case 39: keyName = "K"; break;
						case 40: keyName = "L"; break;
						case 41: keyName = "M"; break;
						case 42: keyName = "N"; break;
						case 43: keyName = "O"; break;
						case 44: keyName = "P"; break;
						case 45: keyName = "Q"; break;
						case 46: keyName = "R"; break;
						case 47: keyName = "S"; break;
						case 48: keyName = "T"; break;
						case 49: keyName = "U"; break;
						case 50: keyName = "V"; break;
						case 51: keyName = "W"; break;
						case 52: keyName = "X"; break;
						case 53: keyName = "Y"; break;
						case 54: keyName = "Z"; break;
						case 55: keyName = ","; break;
						case 56: keyName = "."; break;
						case 57: keyName = "L-Alt"; break;
						case 58: keyName = "R-Alt"; break;
						case 59: keyName = "L-Shift"; break;
						case 60: keyName = "R-Shift"; break;
						case 61: keyName = "Tab"; break;
						case 62: keyName = "Space"; break;
						case 63: keyName = "SYM"; break;
						case 64: keyName = "Explorer"; break;
						case 65: keyName = "Envelope"; break;
						case 66: keyName = "Enter"; break;
						case Keys.BACKSPACE: keyName = "Delete"; break;
						case 68: keyName = "`"; break;
						case 69: keyName = "-"; break;
						case 70: keyName = "="; break;
						case 71: keyName = "["; break;
						case 72: keyName = "]"; break;
						case 73: keyName = "\\"; break;
						case 74: keyName = ";"; break;
						case 75: keyName = "'"; break;
						case 76: keyName = "/"; break;
						case 77: keyName = "@"; break;
						case 78: keyName = "Num"; break;
						case 79: keyName = "Headset Hook"; break;
						case 80: keyName = "Focus"; break;
						case 81: keyName = "Plus"; break;
						case 82: keyName = "Menu"; break;
						case 83: keyName = "Notification"; break;
						case 84: keyName = "Search"; break;
						case 85: keyName = "Play/Pause"; break;
						case 86: keyName = "Stop Media"; break;
						case 87: keyName = "Next Media"; break;
						case 88: keyName = "Prev Media"; break;
						case 89: keyName = "Rewind"; break;
						case 90: keyName = "Fast Forward"; break;
						case 91: keyName = "Mute"; break;
						case 92: keyName = "Page Up"; break;
						case 93: keyName = "Page Down"; break;
						case 94: keyName = "PICTSYMBOLS"; break;
						case 95: keyName = "SWITCH_CHARSET"; break;
						case 96: keyName = "A Button"; break;
						case 97: keyName = "B Button"; break;
						case 98: keyName = "C Button"; break;
						case 99: keyName = "X Button"; break;
						case 100: keyName = "Y Button"; break;
						case 101: keyName = "Z Button"; break;
						case 102: keyName = "L1 Button"; break;
						case 103: keyName = "R1 Button"; break;
						case 104: keyName = "L2 Button"; break;
						case 105: keyName = "R2 Button"; break;
						case 106: keyName = "Left Thumb"; break;
						case 107: keyName = "Right Thumb"; break;
						case 108: keyName = "Start"; break;
						case 109: keyName = "Select"; break;
						case 110: keyName = "Button Mode"; break;
						case 112: keyName = "Forward Delete"; break;
						case 129: keyName = "L-Ctrl"; break;
						case 130: keyName = "R-Ctrl"; break;
						case Keys.ESCAPE: keyName = "Escape"; break;
						case 132: keyName = "End"; break;
						case 133: keyName = "Insert"; break;
						case 144: keyName = "Numpad 0"; break;
						case 145: keyName = "Numpad 1"; break;
						case 146: keyName = "Numpad 2"; break;
						case 147: keyName = "Numpad 3"; break;
						case 148: keyName = "Numpad 4"; break;
						case 149: keyName = "Numpad 5"; break;
						case 150: keyName = "Numpad 6"; break;
						case 151: keyName = "Numpad 7"; break;
						case 152: keyName = "Numpad 8"; break;
						case 153: keyName = "Numpad 9"; break;
						case 243: keyName = ":"; break;
						case 244: keyName = "F1"; break;
						case 245: keyName = "F2"; break;
						case 246: keyName = "F3"; break;
						case 247: keyName = "F4"; break;
						case 248: keyName = "F5"; break;
						case 249: keyName = "F6"; break;
						case 250: keyName = "F7"; break;
						case 251: keyName = "F8"; break;
						case 252: keyName = "F9"; break;
						case 253: keyName = "F10"; break;
						case 254: keyName = "F11"; break;
						case 255: keyName = "F12"; break;
						default: keyName = null; break;
						}
						// For example, Space pressed at playback offset 12.5 and released at 13.0
						// writes Space,12.5,0.5 followed by a newline.
						writer.write(builder.append(keyName).append(",").append(downTime).append(",")
								.append(upTime - downTime).append("\n").toString());
					}
					catch (IOException ex) {
						// A failed write is printed and otherwise ignored; the key's entry is
						// already gone.
						ex.printStackTrace();
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (pointer > 1)
			return false; // Only handle the first two pointers.
		final DragState dragPoint;
		if (pointer == 0)
			dragPoint = primaryPointer;
		else
			dragPoint = secondaryPointer;
		// dragging marks this pointer as down. The pinch and pan code in touchDragged checks it to
		// decide which pointers to use.
		dragPoint.dragging = true;
		dragPoint.previousPosition.set(screenX, screenY);
		// position and downPosition both take the press position. touchDragged moves position
		// (previousPosition keeps the previous one) but never downPosition, so downPosition stays
		// where the pointer went down.
		dragPoint.downPosition.set(dragPoint.position.set(screenX, screenY));
		if (pointer == 0) {
			// Check for DOUBLE-TAP.
			boolean dragLocked = false;
			// Only pointer-0 presses can form a double tap. lastTouchTime is updated at the end of
			// this branch whether or not a double tap was found.
			if (lastTouchTime > 0) {
				final long deltaTime = System.nanoTime() - lastTouchTime;
				// idleTimeoutNs is 400 ms. A pointer-0 press that soon after the previous one is
				// a double tap. The first press is never one, because lastTouchTime starts at 0.
				if (deltaTime < game.gameSettings.idleTimeoutNs) {
					// Stop resetting.
					if (longPressTask.isScheduled())
						longPressTask.cancel();
					
					// An open edit is committed before creation begins, if commitEdit accepts it.
					final EditMode editMode = editState.getCurrentState();
					if (editMode != EditMode.NONE) {
						commitEdit(editMode);
					}
					game.camera.unproject(touchPoint.set(screenX, screenY, 0));
					// New ropes start refracting on both sides, unlike the reflecting default set
					// in the constructor.
					lineEditor.state.leftBounce = BounceType.REFRACT;
					lineEditor.state.rightBounce = BounceType.REFRACT;
					editState.changeState(EditMode.CREATING);
					// Passing through NONE runs the previous gesture's exit, then NONE's enter and
					// exit, before DRAG_TAIL's enter. This happens even when the previous gesture
					// was already DRAG_TAIL.
					dragState.changeState(TouchGesture.NONE);
					dragState.changeState(TouchGesture.DRAG_TAIL);
					dragLocked = true;
				}
			}
			// Don't perform other checks if immediately dragging the tail to place the new rope!
			if (!dragLocked) {
				
				// With an edit open and no gesture active, grabbing the tail, head or arc handle
				// selects the matching drag. A press anywhere else leaves the gesture unchanged.
				if (editState.getCurrentState() != EditMode.NONE
						&& dragState.getCurrentState() == TouchGesture.NONE) {
					final Entity result = game.builders.itemBuilder.pickNearest(screenX, screenY);
					if (result == game.builders.itemBuilder.tailHandle)
						dragState.changeState(TouchGesture.DRAG_TAIL);
					else if (result == game.builders.itemBuilder.headHandle)
						dragState.changeState(TouchGesture.DRAG_HEAD);
					else if (result == game.builders.itemBuilder.arcHandle)
						dragState.changeState(TouchGesture.DRAG_ARC);
				}
				else if (Gdx.input.isTouched(1)) {
					pinchDistance = Float.NaN;
					dragState.changeState(TouchGesture.PINCH);
				}
				else
					dragState.changeState(TouchGesture.PAN);
			}
			
			lastTouchTime = System.nanoTime();
		}
		else {
			// Pinch-to-Zoom.
			if (Gdx.input.isTouched(0)) {
				pinchDistance = Float.NaN;
				dragState.changeState(TouchGesture.PINCH);
			}
			else
				dragState.changeState(TouchGesture.PAN);
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer > 1)
			return false; // Only handle the first two pointers.
		
		final DragState releasePoint;
		if (pointer == 0)
			releasePoint = primaryPointer;
		else
			releasePoint = secondaryPointer;
		releasePoint.dragging = false;
		// Any drag or pan ends at NONE. Lifting one finger of a pinch falls back to PAN, so the
		// remaining finger keeps moving the camera. NONE is left unchanged.
		switch ((TouchGesture)dragState.getCurrentState()) {
		case DRAG_HEAD:
		case DRAG_TAIL:
		case DRAG_ARC:
		case PAN:
			dragState.changeState(TouchGesture.NONE);
			break;
		case PINCH:
			dragState.changeState(TouchGesture.PAN);
			break;
		}
		// A release counts as a quick tap when it comes within idleTimeoutNs of the latest
		// pointer-0 press and within touchRadius screen pixels of this pointer's downPosition.
		// Only pointer 0 sets lastTouchTime, so a pointer-1 release is timed against pointer 0's
		// press.
		if (lastTouchTime > 0) {
			final long deltaTime = System.nanoTime() - lastTouchTime;
			if (deltaTime < game.gameSettings.idleTimeoutNs) {
				if (Geometry.isWithinDistance(screenX, screenY, releasePoint.downPosition.x, releasePoint.downPosition.y, game.gameSettings.touchRadius)) {
        		
					// Stop resetting.
					if (longPressTask.isScheduled())
						longPressTask.cancel();
				
					// GameRestartTask is scheduled on game.taskTimer with no delay and no repeats.
					game.taskTimer.schedule(new GameRestartTask(this), 0, 0, 0);
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (pointer > 1)
			return false; // Only handle the first two pointers.
		
		final DragState dragPoint;
		if (pointer == 0 )
			dragPoint = primaryPointer;
		else
			dragPoint = secondaryPointer;
		
		// previousPosition takes the previous position and position the current one. Both are
		// unprojected, so the deltas below are in world units.
		dragPoint.previousPosition.set(dragPoint.position);
		dragPoint.position.set(screenX, screenY);
		game.camera.unproject(touchPoint.set(screenX, screenY, 0));
		game.camera.unproject(previousPoint.set(dragPoint.previousPosition.x, dragPoint.previousPosition.y, 0));
		// modified tells the end of the method whether to refresh the overlay items.
		final boolean modified;
		// Read before initRope() so that, when curved, bend reapplies the side from before this
		// step.
		final boolean curved = lineEditor.state.curved;
		final float lastBendSide = lineEditor.state.bendSide;
		switch ((TouchGesture)dragState.getCurrentState()) {
		// Dragging the tail moves anchorB and dragging the head moves anchorA. While EDITING,
		// trackStart or trackEnd runs before initRope rebuilds the rope. A curved rope is then
		// bent again with lineEditor.sag and the side read before initRope.
		case DRAG_TAIL:
			lineEditor.anchorB.set(touchPoint.x, touchPoint.y);
			if (editState.getCurrentState() == EditMode.EDITING)
				lineEditor.trackStart();
			lineEditor.initRope();
			if (curved)
				// Keep the bend on its side.
				lineEditor.bend(lineEditor.sag, lastBendSide, 0);
			lineEditor.buildCaps();
			modified = true;
			break;
		case DRAG_HEAD:
			lineEditor.anchorA.set(touchPoint.x, touchPoint.y);
			if (editState.getCurrentState() == EditMode.EDITING)
				lineEditor.trackEnd();
			lineEditor.initRope();
			if (curved)
				// Keep the bend on its side.
				lineEditor.bend(lineEditor.sag, lastBendSide, 0);
			lineEditor.buildCaps();
			modified = true;
			break;
		case DRAG_ARC:
			// No movement in world units means there is nothing to do and no overlay refresh.
			if (MathUtils.isEqual(touchPoint.x, previousPoint.x)
					&& MathUtils.isEqual(touchPoint.y, previousPoint.y))
				modified = false;
			else {
				final float deltaX = touchPoint.x - previousPoint.x;
				final float deltaY = touchPoint.y - previousPoint.y;
				// When the rope is degenerate, the arc stays put, but refresh still runs and the step
				// still counts as modified.
				if (!lineEditor.state.degenerate) {
					// Move the arc point by the drag delta and recompute the arc through it.
					lineEditor.state.modified = true;
					lineEditor.arcPoint.set(lineEditor.center).add(deltaX, deltaY);
					// bend receives the arc point's distance from the line A to B and the cross
					// product (B−A)×(arc−A), whose sign gives the side. With A at (0,0), B at
					// (4,0) and the arc point at (2,1), the distance is 1 and the cross product is
					// 4·1 − 0·2 = 4. An arc point at (2,−1) gives −4.
					lineEditor.bend(Intersector.distanceLinePoint(lineEditor.anchorA.x, lineEditor.anchorA.y,
							lineEditor.anchorB.x, lineEditor.anchorB.y,
							lineEditor.arcPoint.x, lineEditor.arcPoint.y),
							(lineEditor.anchorB.x - lineEditor.anchorA.x) * (lineEditor.arcPoint.y - lineEditor.anchorA.y)
							- (lineEditor.anchorB.y - lineEditor.anchorA.y) * (lineEditor.arcPoint.x - lineEditor.anchorA.x), 1);
				}
				lineEditor.buildCaps();
				modified = true;
			}
			break;
		case PINCH:
			// Runs only while both pointers are down. zoomFocus becomes their midpoint in screen
			// coordinates.
			if (primaryPointer.dragging
					&& secondaryPointer.dragging) {
				if (primaryPointer.dragging
						&& secondaryPointer.dragging) {
					// Get the distance between the dragged points.
					final float tempDistance = primaryPointer.position.dst(secondaryPointer.position);
					game.zoomFocus.set((secondaryPointer.position.x+primaryPointer.position.x)/2,
							  (secondaryPointer.position.y+primaryPointer.position.y)/2);
					// Set the drag distance, if this is the first pass.
					if (Float.isNaN(pinchDistance))
						pinchDistance = tempDistance;
					else {
						// zoomBy is ten times the relative shrink of the finger distance, scaled
						// by the current zoom. With pinchDistance 100, a new distance of 102 and
						// zoom 1, the result is (1 − 1.02)·1·10 = −0.2, so the target zoom is 0.8.
						// Fingers moving apart lower camera.zoom; fingers moving together raise
						// it.
						float zoomBy = (1 - tempDistance/pinchDistance)*game.camera.zoom;
						zoomBy *= 10;
						// The baseline follows every step, so each step zooms by the change since
						// the previous step, not since the pinch began.
						pinchDistance = tempDistance;
						final float offsetSum = primaryPointer.previousPosition.x
								+ primaryPointer.previousPosition.y;
						// When the primary previous position's x + y is zero, no zoom is applied, but
						// pinchDistance has still been updated.
						if (!MathUtils.isZero(offsetSum))
							game.easeController.zoomCamera(game.camera, game.camera.zoom + zoomBy);
					}
				}
				else
					pinchDistance = Float.NaN;
			}
			modified = false;
			break;
		// Any other gesture, including PAN and NONE, pans using pointer 0 if it is dragging,
		// otherwise pointer 1.
		default:
			final DragState inPointer;
			if (primaryPointer.dragging)
				inPointer = primaryPointer;
			else if (secondaryPointer.dragging)
				inPointer = secondaryPointer;
			else
				inPointer = null;
			if (inPointer != null) {
				// The delta is taken between the world positions of the current and previous
				// screen points. The camera moves by its negative, so the world point under the
				// finger stays under it.
				final Vector2 tempDelta = Pools.obtain(Vector2.class);
				game.camera.unproject(touchPoint.set(inPointer.position.x, inPointer.position.y, 0));
				tempDelta.set(touchPoint.x, touchPoint.y);
				game.camera.unproject(touchPoint.set(inPointer.previousPosition.x, inPointer.previousPosition.y, 0));
				tempDelta.sub(touchPoint.x, touchPoint.y);
				game.camera.translate(-tempDelta.x, -tempDelta.y);
				// After the move, the camera is clamped to the world and updated, and then the
				// overlay is laid out again for the new view.
				game.cameraHelper.clampToWorld(game.camera);
				game.camera.update();
				game.builders.itemBuilder.layOutOverlay();
				Pools.free(tempDelta);
			}
			modified = false;
		}
		// Only rope-handle drags that changed something refresh the overlay items.
		if (modified)
			game.builders.itemBuilder.refresh();
		return false;
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Stores the cursor's screen position in zoomFocus, the same field a pinch sets to the
		// finger midpoint.
		game.zoomFocus.set(screenX, screenY);
		return false;
	}
	
	@Override
	public boolean scrolled(int amount) {
		// Each scroll step changes zoom by 16 percent of its current value. At zoom 2, amount 1
		// targets 2.32 and amount −1 targets 1.68. The ease controller then moves the camera
		// toward that target.
		float offsetBy = amount*game.camera.zoom;
		offsetBy = 0.16f*offsetBy;
		game.easeController.zoomCamera(game.camera, game.camera.zoom + offsetBy);
		return false;
	}
}
