package com.landador.deflection;

import com.landador.deflection.path.HitState;

/**
 * First step: hides both hands and tags both hand entities with HitState before any message shows.
 */
final class ResetArrowsTask implements Runnable {
   
   final TutorialSteps tutorial;

   ResetArrowsTask(final TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public void run() {
      tutorial.overlay.leftHand.alpha = 0.0f;
      tutorial.overlay.rightHand.alpha = 0.0f;
      
      tutorial.overlay.leftHandEntity.add(HitState.INSTANCE);
      tutorial.overlay.rightHandEntity.add(HitState.INSTANCE);
   }
}
