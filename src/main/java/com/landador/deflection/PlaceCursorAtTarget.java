package com.landador.deflection;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

/**
 * Taps at the stored dragX and dragY after converting them to screen space. It relies on
 * LoadPortalAction having already set them.
 */
final class PlaceCursorAtTarget implements Runnable {

   final TutorialSteps tutorial;

   PlaceCursorAtTarget(TutorialSteps outer) {
      this.tutorial = outer;
   }
   
   @Override
   public void run() {
      Vector2 pf = Pools.obtain(Vector2.class);
      pf.set(tutorial.overlay.targetX, tutorial.overlay.targetY);
      tutorial.overlay.game.cameraHelper.mapToScreenSpace(pf);
      tutorial.overlay.game.inputController.tap((int)pf.x, (int)pf.y);
      Pools.free(pf);
   }
}
