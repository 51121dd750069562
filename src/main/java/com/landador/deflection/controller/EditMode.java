package com.landador.deflection.controller;

import com.badlogic.gdx.ai.fsm.State;
import com.landador.deflection.input.InputScene;
import com.landador.deflection.path.FallState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.rope.RopePath;

/**
 * Edit state of the rope editor, run by InputScene.editState: no edit open, a new rope being
 * created, or an existing rope being edited.
 */
public enum EditMode implements State<InputScene> {
	NONE {
		/** Hides the proposal and the overlay. */
		@Override
		public void enter(InputScene owner) {
			// Ashley ignores the remove when HitState is absent, so NONE can be entered from any
			// state.
			owner.proposalEntity.remove(HitState.class);
			owner.game.builders.itemBuilder.deactivateAll();
		}
	},
	CREATING {
		/** Starts the proposal as a point at the double tap; the drag then moves its tail. */
		@Override
		public void enter(InputScene owner) {
			// Both anchors start at the touch point, giving a zero-length rope until the first
			// drag.
			owner.lineEditor.anchorA.set(owner.touchPoint.x, owner.touchPoint.y);
			owner.lineEditor.anchorB.set(owner.touchPoint.x, owner.touchPoint.y);
			owner.lineEditor.initRope();
			owner.proposalEntity.add(HitState.INSTANCE);
			owner.game.builders.itemBuilder.refresh();
		}
	},
	EDITING {
		/**
		 * Copies the selected rope into the proposal, rebuilt from its ends and bend so the drags
		 * continue from it, and marks the selection.
		 */
		@Override
		public void enter(InputScene owner) {
			final Rope selected = Rope.MAPPER.get(owner.selectedEntity);
			final RopePath editor = owner.lineEditor;
			// Order matters: the state is copied first and both ends tracked before the rope is
			// rebuilt from them.
			editor.state.copyFrom(selected);
			editor.trackStart();
			editor.trackEnd();
			editor.initRope();
			// A straight rope skips bend and keeps its rebuilt straight shape.
			if (selected.curved)
				editor.bend(selected.bendDepth, selected.bendSide, 1);
			editor.buildCaps();
			// Unmodified until a drag or a side switch.
			editor.state.modified = false;
			// FallState marks the selection, and exit takes it off again.
			owner.selectedEntity.add(FallState.INSTANCE);
			owner.proposalEntity.add(HitState.INSTANCE);
			owner.game.builders.itemBuilder.refresh();
		}
		
		@Override
		public void exit(InputScene owner) {
			// selectedEntity can be null by the time the edit closes; the check keeps remove from
			// being called on null.
			if (owner.selectedEntity != null)
				owner.selectedEntity.remove(FallState.class);
		}
	}
}
