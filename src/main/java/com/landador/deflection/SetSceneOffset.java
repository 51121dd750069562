package com.landador.deflection;

/**
 * Sets the scene offset to a stored screen position taken before the tutorial started.
 */
final class SetSceneOffset implements Runnable {

   final TutorialSteps tutorial;
   
   final float x, y;

   SetSceneOffset(TutorialSteps outer, float x, float y) {
      this.tutorial = outer;
      this.x = x;
      this.y = y;
   }
   
   @Override
   public void run() {
      tutorial.overlay.game.zoomFocus.set(x, y);
   }
}
