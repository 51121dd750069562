package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Hides the right tray and removes EmptyMarker from the dialog stage once the pinch begins.
 */
final class ClearSpeechBubble implements Runnable {

   final TutorialSteps outer;

   ClearSpeechBubble(final TutorialSteps outer) {
      this.outer = outer;
   }
   
   @Override
   public void run() {
      outer.owner.rightTray.timeScale = 0.0f;
      outer.owner.dialogStage.remove(EmptyMarker.class);
   }
}
