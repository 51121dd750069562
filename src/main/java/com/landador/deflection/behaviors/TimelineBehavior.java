/*
 * Runs one loaded action each frame and keeps a map of named float values that are built from
 * level descriptor tables. parseValue turns a descriptor into a value that is a copy of an
 * existing value, a started tween, a random int or float within a range, or a constant. Every
 * tween it starts goes into the tweens set, and a TweenRemover callback takes it out again, ending
 * the behavior once the set is empty. When the pool frees the instance, reset releases the values
 * and the action and kills any running tweens.
 */
package com.landador.deflection.behaviors;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Quart;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.schema.level.BumperTable;
import com.landador.deflection.schema.level.EntityTable;
import com.landador.deflection.schema.level.PegTable;
import com.landador.deflection.schema.level.ScoreTable;
import com.landador.deflection.schema.level.ShotTable;
import com.landador.deflection.schema.level.SpawnerTable;
import com.landador.deflection.schema.level.SwitchTable;
import com.landador.deflection.schema.level.TimerTable;
import com.landador.deflection.schema.level.WallTable;
import com.landador.deflection.schema.level.ZoneTable;
import com.landador.deflection.action.BaseAction;
import com.landador.deflection.action.NamedValue;

import java.util.Iterator;

/**
 * Instances come from Pools, and the manager fills in game, valueCount, the values and the action
 * before setting active, so fields must be ready before the first update.
 */
public class TimelineBehavior extends Behavior {
    /** Named values by id. */
    public final ObjectMap namedValues = new ObjectMap();
    /** Current action. */
    BaseAction action;
    /** Tweens started by this behavior. */
    final ObjectSet tweens = new ObjectSet();
    /** Unused pool. */
    private final Array tweenPool = new Array(HiddenBase.class);
    /** Random number generator. */
    private final RandomXS128 random = new RandomXS128();
    /** Reused entry table. */
    final EntityTable entry = new EntityTable();
    /** Reused value descriptor table. */
    public final ShotTable descriptor = new ShotTable();
    /** Float range table. */
    private final TimerTable floatRange = new TimerTable();
    /** Int range table. */
    private final SpawnerTable intRange = new SpawnerTable();
    /** Tween settings table. */
    private final ScoreTable tweenFields = new ScoreTable();
    /** Reference to an existing value. */
    private final BumperTable valueRef = new BumperTable();
    /** Ring shooter settings. */
    final WallTable ringShooterTable = new WallTable();
    /** Beam sweeper settings. */
    final PegTable beamSweeperTable = new PegTable();
    /** Timed emitter settings. */
    final SwitchTable timedEmitterTable = new SwitchTable();
    /** Property setter settings. */
    final ZoneTable propertySetterTable = new ZoneTable();
    /** Counter for default value ids. */
    int valueCount = 0;        
    
    /**
     * Requires a non-null action; the manager adds a timeline only after one has been loaded.
     */
    @Override public final void update(float delta) {
        action.update(delta);
        // Once inactive, the manager removes this behavior and frees it to the pool, which runs
        // reset below.
        if (!action.active) {
            active = false;
        }
    }
    
    /**
     * Leaves the instance ready for reuse, with the id counter back at zero so default ids restart
     * at "1".
     */
    @Override public final void reset() {
        // Free values and the action, and stop tweens
        for (NamedValue namedValue : (Iterable<NamedValue>) namedValues.values()) {
            Pools.free(namedValue);
        }
        namedValues.clear();
        valueCount = 0;
        Pools.free(action);
        action = null;
        Iterator it = tweens.iterator();
        while (it.hasNext()) {
            Tween tween = (Tween) it.next();
            // Setting isKilled lets the tween manager discard the tween on its own update instead
            // of it being removed here.
            tween.isKilled = true;
        }
        // Cleared after the loop so the set is not changed while its iterator is in use.
        tweens.clear();
        active = false;
    }
    
    /**
     * Every call bumps valueCount, so a descriptor without an id takes the count as its id; the
     * third value parsed with no id is stored as "3".
     */
    final NamedValue parseValue(ShotTable descriptor) {
        // Builds a named value from a descriptor
        valueCount++;
        // __offset returns 0 for an absent field, which is why each read is guarded and falls back
        // to a default.
        int idOffset = descriptor.__offset(4);
        String id = idOffset != 0 ? descriptor.__string(idOffset + descriptor.bb_pos) : null;
        if (id == null) {
            id = valueCount + "";
        }
        NamedValue result = NamedValue.create(id);
        // Registered before the payload is read, replacing any value already stored under the same
        // id.
        namedValues.put(id, result);
        float value = 0f;
        int typeOffset = descriptor.__offset(8);
        // The type byte picks the payload: 1 copies a reference, 2 starts a tween, 3 draws a
        // random int, 4 draws a random float, and any other value reads a constant.
        switch (typeOffset != 0 ? descriptor.bb.get(typeOffset + descriptor.bb_pos) : (byte) 0) {
            case 1:
                descriptor.getPayload(valueRef);
                int refOffset = valueRef.__offset(4);
                String refId = refOffset != 0 ? valueRef.__string(refOffset + valueRef.bb_pos) : null;
                if (refId != null) {
                    NamedValue existing = (NamedValue) namedValues.get(refId);
                    if (existing != null) {
                        // Copies the referenced number once, so later changes to the referenced
                        // value do not follow.
                        result.value = existing.value;
                        return result;
                    }
                }
                // A missing or unknown reference leaves the value as NamedValue.create set it.
                return result;
            case 2:
                descriptor.getPayload(tweenFields);
                int startOffset = tweenFields.__offset(4);
                // The tween runs from this start value; its duration defaults to 0.1 and its target
                // value to 1.0.
                result.value = startOffset != 0 ? tweenFields.bb.getFloat(tweenFields.bb_pos + startOffset) : 0.0F;
                int durationOffset = tweenFields.__offset(8);
                Tween tween = Tween.to(result, 0,
                        durationOffset != 0 ? tweenFields.bb.getFloat(tweenFields.bb_pos + durationOffset) : 0.1F);
                // Tracked so reset can kill it and TweenRemover can end the behavior after the
                // last tween finishes.
                tweens.add(tween);
                int targetOffset = tweenFields.__offset(6);
                tween.target(targetOffset != 0 ? tweenFields.bb.getFloat(tweenFields.bb_pos + targetOffset) : 1.0F);
                TweenEquation equation = null;
                int easeOffset = tweenFields.__offset(10);
                // An absent ease field reads as 18, Linear.INOUT; bytes outside 0 to 30 keep the
                // tween's own default equation.
                switch (easeOffset != 0 ? tweenFields.bb.get(tweenFields.bb_pos + easeOffset) : (byte) 18) {
                    case 0: equation = Back.IN; break;
                    case 1: equation = Back.OUT; break;
                    case 2: equation = Back.INOUT; break;
                    case 3: equation = Bounce.IN; break;
                    case 4: equation = Bounce.OUT; break;
                    case 5: equation = Bounce.INOUT; break;
                    case 6: equation = Circ.IN; break;
                    case 7: equation = Circ.OUT; break;
                    case 8: equation = Circ.INOUT; break;
                    case 9: equation = Cubic.IN; break;
                    case 10: equation = Cubic.OUT; break;
                    case 11: equation = Cubic.INOUT; break;
                    case 12: equation = Elastic.IN; break;
                    case 13: equation = Elastic.OUT; break;
                    case 14: equation = Elastic.INOUT; break;
                    case 15: equation = Expo.IN; break;
                    case 16: equation = Expo.OUT; break;
                    case 17: equation = Expo.INOUT; break;
                    case 18: equation = Linear.INOUT; break;
                    case 19: equation = Quad.IN; break;
                    case 20: equation = Quad.OUT; break;
                    case 21: equation = Quad.INOUT; break;
                    case 22: equation = Quart.IN; break;
                    case 23: equation = Quart.OUT; break;
                    case 24: equation = Quart.INOUT; break;
                    case 25: equation = Quint.IN; break;
                    case 26: equation = Quint.OUT; break;
                    case 27: equation = Quint.INOUT; break;
                    case 28: equation = Sine.IN; break;
                    case 29: equation = Sine.OUT; break;
                    case 30: equation = Sine.INOUT; break;
                    default: break;
                }
                if (equation != null) {
                    tween.equation = equation;
                }
                // Repeats are set only for a count above zero; a nonzero byte at offset 16 selects
                // yoyo repeats.
                if (tweenFields.getRepeatCount() > 0) {
                    int yoyoOffset = tweenFields.__offset(16);
                    if (yoyoOffset != 0 && tweenFields.bb.get(tweenFields.bb_pos + yoyoOffset) != 0) {
                        tween.repeatYoyo(tweenFields.getRepeatCount(), tweenFields.getRepeatDelay());
                    } else {
                        short count = tweenFields.getRepeatCount();
                        float pause = tweenFields.getRepeatDelay();
                        if (tween.isStarted) {
                            throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");
                        }
                        tween.repeatCnt = count;
                        // value is still 0 here, so a negative delay such as -1 becomes 0.
                        tween.repeatDelay = pause >= 0.0F ? pause : value;
                        tween.isYoyo = false;
                    }
                }
                // Because this callback ends the whole behavior when the set empties, a timeline
                // stops after its tweens finish even if its action is still active.
                tween.callback = new TweenRemover(this, tween);
                // Registers with the game's tween manager, which advances result.value from the
                // start value set above.
                tween.start(game.tweenManager);
                return result;
            case 3:
                descriptor.getPayload(intRange);
                int maxOffset = intRange.__offset(6);
                // nextInt draws from 0 up to one less than the field at offset 6, which must be
                // positive; min 2 with that field at 5 yields 2 to 6.
                int offset = random.nextInt(maxOffset != 0 ? intRange.bb.getInt(intRange.bb_pos + maxOffset) : 1);
                int minOffset = intRange.__offset(4);
                value = (minOffset != 0 ? intRange.bb.getInt(intRange.bb_pos + minOffset) : 0) + offset;
                break;
            case 4:
                descriptor.getPayload(floatRange);
                // mag lies in [0, 1), so the result can equal min but stays below max.
                float mag = random.nextFloat();
                int rangeMaxOffset = floatRange.__offset(6);
                // The value is interpolated between min and max; for example min 1 and max 3 with
                // mag 0.5 gives 2.
                value = ((rangeMaxOffset != 0 ? floatRange.bb.getFloat(floatRange.bb_pos + rangeMaxOffset) : 1.0F)
                        - floatRange.getMin()) * mag + floatRange.getMin();
                break;
            default:
                // With no constant field the value stays 0.
                int valueOffset = descriptor.__offset(6);
                if (valueOffset != 0) {
                    value = descriptor.bb.getFloat(valueOffset + descriptor.bb_pos);
                }
                break;
        }
        // Int results from case 3 are stored as floats here.
        result.value = value;
        return result;
    }
    
    /**
     * A hit by id wins; otherwise the descriptor is parsed and stored under its own id or the
     * counter, not necessarily under the id passed here, and with no descriptor a miss returns
     * null.
     */
    public final NamedValue getValue(String id, ShotTable descriptor) {
        // Return an existing value or parse a new one
        NamedValue result = null;
        if (id != null) {
            result = (NamedValue) namedValues.get(id); 
            if (result != null) {
                return result;
            }
        }
        if (descriptor != null) {
            result = parseValue(descriptor);
        }
        return result;
    }
}
