package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.util.actions.TweenAction;

import java.util.concurrent.Callable;

/**
 * Reads the arrows' size as a world position and stores it in dragX and dragY, then returns a
 * tween moving the hand there. Must run before TrailAction and PlaceCursorAtTarget.
 */
final class LoadPortalAction implements Callable {

   final TutorialSteps tutorial;

   LoadPortalAction(TutorialSteps outer) {
      this.tutorial = outer;
   }
   @Override
   public Object call() {
      ShapeActor sa = ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.leftReflectButton);
      tutorial.overlay.targetX = sa.getX();
      tutorial.overlay.targetY = sa.getY();
      
      return TweenAction.obtain((Tween) Tween.to(tutorial.overlay.leftHand, 6, 1.0f)
            .target(tutorial.overlay.targetX, tutorial.overlay.targetY, UiOverlay.computeAngle(tutorial.overlay, tutorial.overlay.targetX, tutorial.overlay.targetY))
            .start());
   }
}
