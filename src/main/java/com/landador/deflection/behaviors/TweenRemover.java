package com.landador.deflection.behaviors;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback that removes a finished tween from its behavior.
 */
final class TweenRemover implements TweenCallback {
    final TimelineBehavior owner;
    final Tween tween;
    TweenRemover(TimelineBehavior owner, Tween tween) {
        this.owner = owner;
        this.tween = tween;
    }
    
    /**
     * Runs when a tween completes, removing it from the owner's list.
     */
    @Override public final void onEvent() {
        owner.tweens.remove(tween);
        // The owner stops once its last tween finishes, even if its action is still running.
        if (owner.tweens.size == 0) {
            // No remaining tweens!
            owner.active = false;
        }
    }
}
