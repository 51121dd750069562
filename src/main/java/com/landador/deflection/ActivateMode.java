package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Adds EmptyMarker back to the dialog stage; ClearSpeechBubble removes it earlier.
 */
final class ActivateMode implements Runnable {
      
   final TutorialSteps outer;
   
   ActivateMode(final TutorialSteps outer) {
      this.outer = outer;
   }
   
   @Override
   public void run() {
      outer.owner.dialogStage.add(EmptyMarker.INSTANCE);
   }
}
