package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.action2.TweenAction;

import java.util.concurrent.Callable;

/**
 * Moves the hand back to the targetX and targetY stored by LoadPortalAction. It must run after that
 * action to get the right position.
 */
final class TrailAction implements Callable {
   
   final TutorialSteps tutorial;

   TrailAction(TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public Object call() {
      return TweenAction.obtain((Tween) Tween.to(tutorial.overlay.leftHand, 6, 1.0f)
            .target(tutorial.overlay.targetX, tutorial.overlay.targetY, UiOverlay.computeAngle(tutorial.overlay, tutorial.overlay.targetX, tutorial.overlay.targetY))
            .start());
   }
}
