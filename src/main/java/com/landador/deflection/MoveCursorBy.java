/*
 * Simulates a tap at a screen point shifted by unit in x and by −0.3·unit in y.
 */
package com.landador.deflection;

final class MoveCursorBy implements Runnable {
   
   final TutorialSteps tutorial;
   
   final float unit, x, y;

   MoveCursorBy(TutorialSteps tutorial, float x, float unit, float y) {
      this.tutorial = tutorial;
      this.unit = unit;
      this.x = x;
      this.y = y;
   }
   
   @Override
   public void run() {
      // For example, x 100, y 200 and unit 50 tap at (150, 185).
      tutorial.overlay.game.inputController.tap((int)(x + unit), (int)(y - unit * 0.3f));
   }
}
