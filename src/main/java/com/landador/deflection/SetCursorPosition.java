/*
 * Simulates pressing down at a fixed screen point, with its coordinates cast to int.
 */
package com.landador.deflection;

final class SetCursorPosition implements Runnable {
   
   final TutorialSteps tutorial;
   
   final float x, y;

   SetCursorPosition(TutorialSteps tutorial, float x, float y) {
      this.tutorial = tutorial;
      this.x = x;
      this.y = y;
   }
   
   @Override
   public void run() {
      // The casts drop the fraction, so 12.9 becomes 12.
      tutorial.overlay.game.inputController.touchDown((int)x, (int)y);
   }
}
