package com.landador.deflection.behaviors;

import a.a.h;

/**
 * Callback that removes a finished tween from its behavior.
 */
final class TweenRemover implements h {
    final TimelineBehavior owner;
    final a.a.d tween;
    TweenRemover(TimelineBehavior owner, a.a.d tween) {
        this.owner = owner;
        this.tween = tween;
    }
    
    /**
     * Runs when a tween completes, removing it from the owner's list.
     */
    @Override public final void a() {
        owner.tweenManager.remove(tween);
        // The owner stops once its last tween finishes, even if its action is still running.
        if (owner.tweenManager.size == 0) {
            // No remaining tweens!
            owner.active = false;
        }
    }
}
