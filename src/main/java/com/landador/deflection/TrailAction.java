package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.action2.TweenAction;

import java.util.concurrent.Callable;

/**
 * Moves the hand back to the dragX and dragY stored by LoadPortalAction. It must run after that
 * action to get the right position.
 */
final class TrailAction implements Callable {
   
   final TutorialSteps outer;

   TrailAction(TutorialSteps outer) {
      this.outer = outer;
   }
   
   @Override
   public Object call() {
      return TweenAction.obtain((Tween) Tween.to(outer.owner.leftButton, 6, 1.0f)
            .target(outer.owner.dragX, outer.owner.dragY, UiOverlay.computeAngle(outer.owner, outer.owner.dragX, outer.owner.dragY))
            .start());
   }
}
