package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Readies the right fingertip marker once the pinch begins: its alpha goes to zero and EmptyMarker
 * comes off its entity.
 */
final class ClearSpeechBubble implements Runnable {

   final TutorialSteps tutorial;

   ClearSpeechBubble(final TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public void run() {
      tutorial.overlay.rightFingertip.alpha = 0.0f;
      tutorial.overlay.rightFingertipEntity.remove(EmptyMarker.class);
   }
}
