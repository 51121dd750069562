package com.landador.deflection;

/**
 * Sets the zoom focus to a stored screen position taken before the tutorial started.
 */
final class SetSceneOffset implements Runnable {

   final TutorialSteps tutorial;
   
   final float x, y;

   SetSceneOffset(TutorialSteps tutorial, float x, float y) {
      this.tutorial = tutorial;
      this.x = x;
      this.y = y;
   }
   
   @Override
   public void run() {
      tutorial.overlay.game.zoomFocus.set(x, y);
   }
}
