package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.action2.TweenAction;

import java.util.concurrent.Callable;

/**
 * Reads the arrows' size as a world position and stores it in dragX and dragY, then returns a
 * tween moving the hand there. Must run before TrailAction and PlaceCursorAtTarget.
 */
final class LoadPortalAction implements Callable {

   final TutorialSteps outer;

   LoadPortalAction(TutorialSteps outer) {
      this.outer = outer;
   }
   @Override
   public Object call() {
      ShapeActor sa = ShapeActor.LOG.get(outer.owner.game.gameLevel.itemBuilder.rampD);
      outer.owner.dragX = sa.getWidth();
      outer.owner.dragY = sa.getHeight();
      
      return TweenAction.obtain((Tween) Tween.to(outer.owner.leftButton, 6, 1.0f)
            .target(outer.owner.dragX, outer.owner.dragY, UiOverlay.computeAngle(outer.owner, outer.owner.dragX, outer.owner.dragY))
            .start());
   }
}
