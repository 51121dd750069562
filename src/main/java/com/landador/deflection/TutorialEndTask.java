package com.landador.deflection;

import com.landador.deflection.path.HitState;

/**
 * Last step: takes HitState off both stages and both markers again, which the script tagged
 * before its first message.
 */
final class TutorialEndTask implements Runnable {
   
   final TutorialSteps outer;
   TutorialEndTask(final TutorialSteps outer) {
      this.outer = outer;
   }
   
   @Override
   public void run() {
      outer.owner.sceneStage.remove(HitState.class);
      outer.owner.hudStage.remove(HitState.class);
      outer.owner.overlayStage.remove(HitState.class);
      outer.owner.dialogStage.remove(HitState.class);
   }
}
