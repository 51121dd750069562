package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.MathUtils;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.Ease;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.PoolEntry;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Ages cached entries, drops those older than 3 time units, and drives each stroke's charge or
 * discharge timeline from the youngest entry.
 */
public final class ChargeSystem extends EffectSystemBase {
    public ImmutableArray<Entity> entities;
    public boolean chargeHeld;
    private DeflectionGame game;

    public ChargeSystem(DeflectionGame game) {
        this.game = game;
    }

    @Override
    public final void addedToEngine(Engine engine) {
        entities = engine.getEntitiesFor(Family.all(EffectSystem.class, StrokeBuilder.class, SceneCache.class).get());
    }

    @Override
    public final void update(float deltaTime) {
        for (int i = 0; i < entities.array.size; i++) {
            Entity entity = entities.get(i);
            SceneCache cache = SceneCache.log.get(entity);
            StrokeBuilder stroke = StrokeBuilder.LOG.get(entity);

            float amount = 0.0f;
            int count = cache.items.size;

            for (int j = 0; j < count; j++) {
                PoolEntry entry = cache.items.items[j];
                entry.y += deltaTime;

                if (entry.y > 3.0f) {
                    cache.entries.add(j);
                } else {
                    // Charge amount comes from the youngest surviving entry: 1 when fresh, 0 at 3
                    // units of age.
                    amount = Math.max(amount, 1.0f - (entry.y / 3.0f));
                }
            }

            // Remove from the highest index down so the remaining indices stay valid
            if (cache.entries.size != 0) {
                cache.entries.sort();
                while (cache.entries.size > 0) {
                    int index = cache.entries.pop();
                    PoolEntry entry = cache.items.items[index];
                    SceneCache.pool.free(entry);
                    cache.items.removeIndex(index);
                }
            }

            // Charging requires the charge to be held, an entry younger than 0.3 units (amount
            // above 0.9), and the play state.
            if (chargeHeld && amount > 0.9f && game.screenStateMachine.getCurrentState() == ScreenState.PLAY) {
                // The timeline is set only when it changes, so it is not restarted every frame.
                if (stroke.timeline.getCurrentState() != Ease.CHARGING) {
                    stroke.timeline.changeState(Ease.CHARGING);
                }

                // A full duration means the charge completed: the stroke is set to loop, the level
                // transition starts, and the timeline stops.
                if (MathUtils.isEqual(stroke.duration, 1.0f)) {
                    stroke.looping = true;
                    game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_COLLAPSE);
                    stroke.timeline.changeState(Ease.NONE);
                }
            } else if (stroke.duration > 0.0f && stroke.timeline.getCurrentState() != Ease.DISCHARGING) {
                stroke.timeline.changeState(Ease.DISCHARGING);
            }
        }
    }
}
