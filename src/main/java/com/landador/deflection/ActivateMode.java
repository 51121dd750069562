package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Adds EmptyMarker back to the right fingertip marker's entity; ClearSpeechBubble removes it
 * earlier.
 */
final class ActivateMode implements Runnable {
      
   final TutorialSteps tutorial;
   
   ActivateMode(final TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public void run() {
      tutorial.overlay.rightFingertipEntity.add(EmptyMarker.INSTANCE);
   }
}
