package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Hides the right tray and removes EmptyMarker from the dialog stage once the pinch begins.
 */
final class ClearSpeechBubble implements Runnable {

   final TutorialSteps tutorial;

   ClearSpeechBubble(final TutorialSteps outer) {
      this.tutorial = outer;
   }
   
   @Override
   public void run() {
      tutorial.overlay.rightFingertip.alpha = 0.0f;
      tutorial.overlay.rightFingertipEntity.remove(EmptyMarker.class);
   }
}
