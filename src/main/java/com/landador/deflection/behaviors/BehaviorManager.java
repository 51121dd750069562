package com.landador.deflection.behaviors;

import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.IntMap;
import com.squareup.otto.Subscribe;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.schema.level.EntityTable;
import com.landador.deflection.schema.level.ShotTable;
import com.landador.deflection.music.FadeSegment;
import com.landador.deflection.music.LoopSegment;
import com.landador.deflection.music.OutroSegment;
import com.landador.deflection.music.SkipSegment;
import com.landador.deflection.action.BeamSweeper;
import com.landador.deflection.action.PropertySetter;
import com.landador.deflection.action.RingShooter;
import com.landador.deflection.action.TimedEmitter;
import com.landador.deflection.effects.Effect;
import com.landador.deflection.effects.OrbitRing;
import com.landador.deflection.effects.SpiralBurst;
import com.landador.deflection.effects.SpinBeam;
import com.landador.deflection.effects.SwingTrail;

public final class BehaviorManager {
    public final SnapshotArray behaviors;
    public DeflectionGame game;
    /** Effects by type, then by slot. */
    public IntMap entriesByType = new IntMap();
    /** Ray speed from the game settings. */
    public float raySpeed;
    
    public BehaviorManager(DeflectionGame game) {
        this.game = game;
        behaviors = new SnapshotArray(true, 5, Behavior.class);
        raySpeed = game.gameSettings.raySpeed;
    }
    
    /**
     * Walks behaviors backwards so removing index i does not shift the ones still to visit.
     */
    public final void update(float delta) {
        // Brackets the loop with end() below so that removals during iteration are applied safely.
        behaviors.begin();
        for (int i = behaviors.size - 1; i >= 0; i--) {
            Behavior behavior = (Behavior) behaviors.get(i);
            if (behavior.active) {
                behavior.update(delta);
            } else {
                // An inactive behavior is dropped, unregistered from its type and slot, then
                // returned to the pool.
                behaviors.removeIndex(i);
                if (behavior instanceof Effect) {
                    Effect effect = (Effect)behavior;
                    // Effects are keyed by type here, so a finished effect frees its slot and the
                    // next event for that slot creates a fresh one.
                    IntMap slots = (IntMap)entriesByType.get(effect.type, null);
                    if (slots != null) {
                        slots.remove(effect.slot);
                    }
                }
                // Freed only after removal from the map, so no slot keeps pointing at a pooled
                // object.
                Pools.free(behavior);
            }
        }
        behaviors.end();
    }
    
    @Subscribe
    public final void onEvent(SkipSegment e) {
        // Scatter paths by a random angle
        ScatterBehavior scatter = Pools.obtain(ScatterBehavior.class);
        scatter.game = game;
        scatter.active = true;
        behaviors.add(scatter);
    }
    
    @Subscribe
    public final void onEvent(OutroSegment e) {
        // Start a timeline from the event's entries
        TimelineBehavior timeline = Pools.obtain(TimelineBehavior.class);
        BallTable descriptor = e.segment;
        timeline.game = game;
        // The pooled behavior may be reused, so the default id counter starts over at zero.
        timeline.valueCount = 0;
        EntityTable entry = timeline.entry;
        int i = 0, j = descriptor.getEntryCount();
        ShotTable valueDescriptor = timeline.descriptor;
        while (i < j) {
            descriptor.getEntry(entry, i++);
            // Data types 1 to 4 each build an action from the nested table, and the last one read
            // becomes the current action; type 5 only registers a named value. Unknown types are
            // skipped.
            switch (entry.getDataType()) {
                case 1:
                    entry.getNested(timeline.timedEmitterTable);
                    timeline.action = Pools.obtain(TimedEmitter.class).load(
                                    game, timeline, timeline.timedEmitterTable);
                    break;
                case 2:
                    entry.getNested(timeline.propertySetterTable);
                    timeline.action = Pools.obtain(PropertySetter.class).load(
                                    game, timeline, timeline.propertySetterTable);
                    break;
                case 3:
                    entry.getNested(timeline.beamSweeperTable);
                    timeline.action = Pools.obtain(BeamSweeper.class).load(
                                    game, timeline, timeline.beamSweeperTable);
                    break;
                case 4:
                    entry.getNested(timeline.ringShooterTable);
                    timeline.action = Pools.obtain(RingShooter.class).load(
                                    game, timeline, timeline.ringShooterTable);
                    break;
                case 5:
                    entry.getNested(valueDescriptor);
                    timeline.parseValue(valueDescriptor);
                    break;
            }
        }
        // Without an action there is nothing to update, so the behavior is not added; it goes back
        // to the pool, which frees its values and stops its tweens.
        if (timeline.action != null) {
            timeline.active = true;
            behaviors.add(timeline);
        } else {
            Pools.free(timeline);
        }
    }
    
    @Subscribe
    public final void onEvent(LoopSegment e) {
        // Leave the intro for the main menu
        if (game.screenStateMachine.getCurrentState() == ScreenState.INTRO) {
            game.screenStateMachine.changeState(ScreenState.MENU_MAIN);
        }
    }    
    
    /** @param e Passes effect data to the effect for its type and slot, creating it if needed. */
    @Subscribe
    public final void onEvent(FadeSegment e) {
        BallTable segment = e.segment;
        byte type = segment.getEffectType();
        // An absent slot field gives an offset of 0, and the slot then defaults to 0.
        int slotOffset = segment.__offset(12);
        byte slot = slotOffset != 0 ? segment.bb.get(segment.bb_pos + slotOffset) : 0;
        // Types of zero or below are ignored entirely.
        if (type > 0) {
            IntMap slots = (IntMap)entriesByType.get(type, null);
            if (slots == null) {
                slots = new IntMap();
                entriesByType.put(type, slots);
            }
            // One effect per type and slot; later events for the same pair reuse it.
            Effect effect = (Effect)slots.get(slot, null);
            if (effect == null) {
                // For a type outside 1 to 4 no effect is created, but the type still gets an empty
                // slot map.
                switch (type) {
                    case 1:
                        effect = createEffect(SwingTrail.class, slot, slots);
                        break;
                    case 2:
                        effect = createEffect(SpinBeam.class, slot, slots);
                        break;
                    case 3:
                        effect = createEffect(SpiralBurst.class, slot, slots);
                        break;
                    case 4:
                        effect = createEffect(OrbitRing.class, slot, slots);
                        break;
                        
                }
            }
            if (effect != null) {
                effect.receive(e.segment);
            }
        }
    }
    
    /**
     * Registers the new effect both in the update list and in the slot map, so removal in update
     * can find it.
     */
    private Effect createEffect(Class<? extends Effect> type, int slot,
                    IntMap slots) {
        Effect effect = Pools.obtain(type);
        effect.attach(game, slot);
        effect.active = true;
        behaviors.add(effect);
        slots.put(slot, effect);
        return effect;
    }  
    
    public final void dispose() {
        // Frees every behavior, then clears the maps, so none of them stays reachable.
        for (Behavior behavior : (Iterable<Behavior>) behaviors) {
            Pools.free(behavior);
        }
        for (IntMap slots : (Iterable<IntMap>) entriesByType.values()) {
            slots.clear();
        }
        entriesByType.clear();
        behaviors.clear();
    }
}
