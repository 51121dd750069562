package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.action2.TweenAction;

import java.util.concurrent.Callable;

/**
 * Reads the left reflect button's world position and stores it in targetX and targetY, then returns
 * a tween moving the hand there. Must run before TrailAction and PlaceCursorAtTarget.
 */
final class LoadPortalAction implements Callable {

   final TutorialSteps tutorial;

   LoadPortalAction(TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   @Override
   public Object call() {
      ShapeActor button = ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.leftReflectButton);
      tutorial.overlay.targetX = button.getX();
      tutorial.overlay.targetY = button.getY();
      
      return TweenAction.obtain((Tween) Tween.to(tutorial.overlay.leftHand, 6, 1.0f)
            .target(tutorial.overlay.targetX, tutorial.overlay.targetY, UiOverlay.computeAngle(tutorial.overlay, tutorial.overlay.targetX, tutorial.overlay.targetY))
            .start());
   }
}
