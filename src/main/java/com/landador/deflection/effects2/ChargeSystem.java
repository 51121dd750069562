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
 * discharge state from the youngest entry.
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
            SceneCache cache = SceneCache.MAPPER.get(entity);
            StrokeBuilder stroke = StrokeBuilder.MAPPER.get(entity);

            float amount = 0.0f;
            int count = cache.impacts.size;

            for (int j = 0; j < count; j++) {
                PoolEntry entry = cache.impacts.items[j];
                entry.age += deltaTime;

                if (entry.age > 3.0f) {
                    cache.expiredIndices.add(j);
                } else {
                    // Charge amount comes from the youngest surviving entry: 1 when fresh, 0 at 3
                    // units of age.
                    amount = Math.max(amount, 1.0f - (entry.age / 3.0f));
                }
            }

            // Remove from the highest index down so the remaining indices stay valid
            if (cache.expiredIndices.size != 0) {
                cache.expiredIndices.sort();
                while (cache.expiredIndices.size > 0) {
                    int index = cache.expiredIndices.pop();
                    PoolEntry entry = cache.impacts.items[index];
                    SceneCache.pool.free(entry);
                    cache.impacts.removeIndex(index);
                }
            }

            // Charging requires the charge to be held, an entry younger than 0.3 units (amount
            // above 0.9), and the play state.
            if (chargeHeld && amount > 0.9f && game.screenStateMachine.getCurrentState() == ScreenState.PLAY) {
                // The charge state is set only when it changes, so it is not restarted every frame.
                if (stroke.chargeState.getCurrentState() != Ease.CHARGING) {
                    stroke.chargeState.changeState(Ease.CHARGING);
                }

                // A full charge completes it: the stroke is marked charged, the level transition
                // starts, and the charge state stops.
                if (MathUtils.isEqual(stroke.charge, 1.0f)) {
                    stroke.charged = true;
                    game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_COLLAPSE);
                    stroke.chargeState.changeState(Ease.NONE);
                }
            } else if (stroke.charge > 0.0f && stroke.chargeState.getCurrentState() != Ease.DISCHARGING) {
                stroke.chargeState.changeState(Ease.DISCHARGING);
            }
        }
    }
}
