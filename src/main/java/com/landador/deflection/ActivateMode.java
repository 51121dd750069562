package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Adds EmptyMarker back to the dialog stage; ClearSpeechBubble removes it earlier.
 */
final class ActivateMode implements Runnable {
      
   final TutorialSteps tutorial;
   
   ActivateMode(final TutorialSteps outer) {
      this.tutorial = outer;
   }
   
   @Override
   public void run() {
      tutorial.overlay.rightFingertipEntity.add(EmptyMarker.INSTANCE);
   }
}
