package com.landador.deflection;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.path.ShapeActor;

/**
 * Taps at the left reflect button's world position converted to screen space. It uses the pooled
 * vector and frees it afterwards.
 */
final class PlaceCursorAtPortal implements Runnable {
   
   final TutorialSteps tutorial;

   PlaceCursorAtPortal(TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public void run() {
      ShapeActor button = ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.leftReflectButton);
      Vector2 point = Pools.obtain(Vector2.class);
      point.set(button.getX(), button.getY());
      tutorial.overlay.game.cameraHelper.mapToScreenSpace(point);
      tutorial.overlay.game.inputController.tap((int)point.x, (int)point.y);
      Pools.free(point);
   }
}
