/*
 * A tween callback that, when it fires, hands a stored timer task to the game's task timer so it
 * runs once. It only does this for the start kind, or for the end kind once the stored fraction
 * has reached 1.
 */
package com.landador.deflection.path;

import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;

public final class ConditionalHitAction implements TweenCallback
{
    final Stroke owner;
    final int targetKind;
    final float fraction;
    final DeflectionGame game;
    final Task task;

    public ConditionalHitAction(final Stroke owner, final int targetKind, final float fraction, final DeflectionGame game, final Task task) {
        super();
        this.owner = owner;
        this.targetKind = targetKind;
        this.fraction = fraction;
        this.game = game;
        this.task = task;
    }

    @Override
    public final void onEvent() {
        // Start always qualifies, but end needs a fraction of 1 or more, so an end callback at 0.5
        // does nothing. The zero delay, interval and repeat count make the task run once at once.
        if ((this.targetKind == SegmentKind.START || (this.targetKind == SegmentKind.END && this.fraction >= 1.0f)) && this.game.taskTimer != null) {
            // Skipped entirely when the game has no task timer.
            this.game.taskTimer.scheduleTask(this.task, 0.0f, 0.0f, 0);
        }
    }
}
