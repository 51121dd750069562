package com.landador.deflection;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.path.ShapeActor;

/**
 * Taps at the arrows' world position converted to screen space. It uses the pooled vector and
 * frees it afterwards.
 */
final class PlaceCursorAtPortal implements Runnable {
   
   final TutorialSteps tutorial;

   PlaceCursorAtPortal(TutorialSteps outer) {
      this.tutorial = outer;
   }
   
   @Override
   public void run() {
      ShapeActor sa = ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.leftReflectButton);
      Vector2 pf = Pools.obtain(Vector2.class);
      pf.set(sa.getX(), sa.getY());
      tutorial.overlay.game.cameraHelper.mapToScreenSpace(pf);
      tutorial.overlay.game.inputController.tap((int)pf.x, (int)pf.y);
      Pools.free(pf);
   }
}
