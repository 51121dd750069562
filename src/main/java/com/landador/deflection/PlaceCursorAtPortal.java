package com.landador.deflection;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.path.ShapeActor;

/**
 * Taps at the arrows' world position converted to screen space. It uses the pooled vector and
 * frees it afterwards.
 */
final class PlaceCursorAtPortal implements Runnable {
   
   final TutorialSteps outer;

   PlaceCursorAtPortal(TutorialSteps outer) {
      this.outer = outer;
   }
   
   @Override
   public void run() {
      ShapeActor sa = ShapeActor.LOG.get(outer.owner.game.gameLevel.itemBuilder.rampD);
      Vector2 pf = Pools.obtain(Vector2.class);
      pf.set(sa.getWidth(), sa.getHeight());
      outer.owner.game.gameEvents.mapToScreenSpace(pf);
      outer.owner.game.inputController.resize((int)pf.x, (int)pf.y);
      Pools.free(pf);
   }
}
