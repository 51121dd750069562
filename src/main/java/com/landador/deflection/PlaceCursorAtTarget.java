package com.landador.deflection;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

/**
 * Taps at the stored targetX and targetY after converting them to screen space. It relies on
 * LoadPortalAction having already set them.
 */
final class PlaceCursorAtTarget implements Runnable {

   final TutorialSteps tutorial;

   PlaceCursorAtTarget(TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public void run() {
      Vector2 point = Pools.obtain(Vector2.class);
      point.set(tutorial.overlay.targetX, tutorial.overlay.targetY);
      tutorial.overlay.game.cameraHelper.mapToScreenSpace(point);
      tutorial.overlay.game.inputController.tap((int)point.x, (int)point.y);
      Pools.free(point);
   }
}
