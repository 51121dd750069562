package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.util.actions.TweenAction;

import java.util.concurrent.Callable;

/**
 * Moves the hand back to the dragX and dragY stored by LoadPortalAction. It must run after that
 * action to get the right position.
 */
final class TrailAction implements Callable {
   
   final TutorialSteps tutorial;

   TrailAction(TutorialSteps outer) {
      this.tutorial = outer;
   }
   
   @Override
   public Object call() {
      return TweenAction.obtain((Tween) Tween.to(tutorial.overlay.leftHand, 6, 1.0f)
            .target(tutorial.overlay.targetX, tutorial.overlay.targetY, UiOverlay.computeAngle(tutorial.overlay, tutorial.overlay.targetX, tutorial.overlay.targetY))
            .start());
   }
}
