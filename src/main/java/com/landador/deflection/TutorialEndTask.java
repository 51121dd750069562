package com.landador.deflection;

import com.landador.deflection.path.HitState;

/**
 * Last step: takes HitState off both stages and both markers again, which the script tagged
 * before its first message.
 */
final class TutorialEndTask implements Runnable {
   
   final TutorialSteps tutorial;
   TutorialEndTask(final TutorialSteps outer) {
      this.tutorial = outer;
   }
   
   @Override
   public void run() {
      tutorial.overlay.leftHandEntity.remove(HitState.class);
      tutorial.overlay.rightHandEntity.remove(HitState.class);
      tutorial.overlay.leftFingertipEntity.remove(HitState.class);
      tutorial.overlay.rightFingertipEntity.remove(HitState.class);
   }
}
