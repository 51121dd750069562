/*
 * Simulates releasing a touch a quarter unit back from a screen point on both axes.
 */
package com.landador.deflection;

final class OffsetCursor implements Runnable {
   
   final TutorialSteps tutorial;
   
   final float x, y, unit;

   OffsetCursor(TutorialSteps tutorial, float x, float unit, float y) {
      this.tutorial = tutorial;
      this.x = x;
      this.unit = unit;
      this.y = y;
   }
   
   @Override
   public void run() {
      // For example, x 100, y 80 and unit 40 release at (90, 70).
      tutorial.overlay.game.inputController.touchUp((int)(x - unit * 0.25f), (int)(y - unit * 0.25f));
   }
}
