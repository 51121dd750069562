package com.landador.deflection;

import com.landador.deflection.path.HitState;

/**
 * Last step: takes HitState off both hands and both fingertip markers again, which the script
 * tagged before its first message.
 */
final class TutorialEndTask implements Runnable {
   
   final TutorialSteps tutorial;
   TutorialEndTask(final TutorialSteps tutorial) {
      this.tutorial = tutorial;
   }
   
   @Override
   public void run() {
      // Ashley's remove does nothing for a component the entity lacks, so an untagged entity
      // raises no error.
      tutorial.overlay.leftHandEntity.remove(HitState.class);
      tutorial.overlay.rightHandEntity.remove(HitState.class);
      tutorial.overlay.leftFingertipEntity.remove(HitState.class);
      tutorial.overlay.rightFingertipEntity.remove(HitState.class);
   }
}
