package com.landador.deflection;

import com.landador.deflection.path.HitState;

/**
 * First step: hides both hands and tags both stages with HitState before any message shows.
 */
final class ResetArrowsTask implements Runnable {
   
   final TutorialSteps outer;

   ResetArrowsTask(final TutorialSteps outer) {
      this.outer = outer;
   }
   
   @Override
   public void run() {
      outer.owner.leftButton.rotation = 0.0f;
      outer.owner.rightButton.rotation = 0.0f;
      
      outer.owner.sceneStage.add(HitState.INSTANCE);
      outer.owner.hudStage.add(HitState.INSTANCE);
   }
}
