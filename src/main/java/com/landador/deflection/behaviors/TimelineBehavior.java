package com.landador.deflection.behaviors;

import a.a.a.aa;
import a.a.a.ae;
import a.a.a.ai;
import a.a.a.am;
import a.a.a.q;
import a.a.a.u;
import a.a.a.y;
import a.a.i;

import com.badlogic.gdx.math.RandomXS128;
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

public class TimelineBehavior extends Behavior {
    /** Named values by id. */
    public final ObjectMap timelines = new ObjectMap();
    /** Current tween action. */
    BaseAction currentTween;
    /** Tweens started by this behavior. */
    final ObjectSet tweenManager = new ObjectSet();
    /** Unused pool. */
    private final com.badlogic.gdx.utils.Array tweenPool = new com.badlogic.gdx.utils.Array(HiddenBase.class);
    /** Random number generator. */
    private final RandomXS128 random = new RandomXS128();
    /** Reused entry table. */
    final EntityTable reader = new EntityTable();
    /** Reused value descriptor table. */
    public final ShotTable descriptor = new ShotTable();
    /** Float range table. */
    private final TimerTable floatRange = new TimerTable();
    /** Int range table. */
    private final SpawnerTable intRange = new SpawnerTable();
    /** Tween settings table. */
    private final ScoreTable tweenFields = new ScoreTable();
    /** Reference to an existing value. */
    private final BumperTable timelineRef = new BumperTable();
    /** Ring shooter settings. */
    final WallTable floatTarget = new WallTable();
    /** Beam sweeper settings. */
    final PegTable randomIntTarget = new PegTable();
    /** Timed emitter settings. */
    final SwitchTable frameTarget = new SwitchTable();
    /** Property setter settings. */
    final ZoneTable tweenTarget = new ZoneTable();
    /** Counter for default value ids. */
    int timelineCount = 0;        
    
    @Override public final void update(float delta) {
        currentTween.update(delta);
        // Ends when its single current action finishes, regardless of any pending tweens.
        if (!currentTween.active) {
            active = false;
        }
    }
    
    @Override public final void reset() {
        // Free values and the action, and stop tweens
        for (NamedValue t : (Iterable<NamedValue>) timelines.values()) {
            Pools.free(t);
        }
        timelines.clear();
        timelineCount = 0;
        Pools.free(currentTween);
        currentTween = null;
        Iterator it = tweenManager.iterator();
        while (it.hasNext()) {
            a.a.d t = (a.a.d) it.next();
            // Marks each tween as killed before the list is emptied, so none keeps driving a freed
            // value.
            t.h = true;
        }
        tweenManager.clear();
        active = false;
    }
    
    final NamedValue parseTween(ShotTable descriptor) {
        // Builds a named value from a descriptor
        timelineCount++;
        int idOffset = descriptor.a(4);
        String id = idOffset != 0 ? descriptor.c(idOffset + descriptor.a) : null;
        if (id == null) {
            id = timelineCount + "";
        }
        NamedValue result = NamedValue.create(id);
        timelines.put(id, result);
        float value = 0f;
        int typeOffset = descriptor.a(8);
        // A missing type field reads as 0 and falls to the default case, a plain constant.
        switch (typeOffset != 0 ? descriptor.b.get(typeOffset + descriptor.a) : (byte) 0) {
            case 1:
                descriptor.getPayload(timelineRef);
                int refOffset = timelineRef.a(4);
                String refId = refOffset != 0 ? timelineRef.c(refOffset + timelineRef.a) : null;
                if (refId != null) {
                    NamedValue existing = (NamedValue) timelines.get(refId);
                    if (existing != null) {
                        // A reference copies the current value once and does not track later
                        // changes.
                        result.value = existing.value;
                        return result;
                    }
                }
                // An unresolved reference yields a value of 0.
                return result;
            case 2:
                descriptor.getPayload(tweenFields);
                int startOffset = tweenFields.a(4);
                // The tween runs from this start value; its duration defaults to 0.1 and its delay
                // to 1.0.
                result.value = startOffset != 0 ? tweenFields.b.getFloat(tweenFields.a + startOffset) : 0.0F;
                int durationOffset = tweenFields.a(8);
                a.a.d t = a.a.d.a(result, 0,
                        durationOffset != 0 ? tweenFields.b.getFloat(tweenFields.a + durationOffset) : 0.1F);
                tweenManager.add(t);
                int delayOffset = tweenFields.a(6);
                t.b(delayOffset != 0 ? tweenFields.b.getFloat(tweenFields.a + delayOffset) : 1.0F);
                i equation = null;
                int easeOffset = tweenFields.a(10);
                // A missing ease field falls back to code 18; codes outside 0 to 30 keep the
                // tween's own default.
                switch (easeOffset != 0 ? tweenFields.b.get(tweenFields.a + easeOffset) : (byte) 18) {
                    case 0: equation = a.a.a.a_2.a; break;
                    case 1: equation = a.a.a.a_2.b; break;
                    case 2: equation = a.a.a.a_2.c; break;
                    case 3: equation = a.a.a.e.a; break;
                    case 4: equation = a.a.a.e.b; break;
                    case 5: equation = a.a.a.e.c; break;
                    case 6: equation = a.a.a.i.a; break;
                    case 7: equation = a.a.a.i.b; break;
                    case 8: equation = a.a.a.i.c; break;
                    case 9: equation = a.a.a.m.a; break;
                    case 10: equation = a.a.a.m.b; break;
                    case 11: equation = a.a.a.m.c; break;
                    case 12: equation = q.a; break;
                    case 13: equation = q.b; break;
                    case 14: equation = q.c; break;
                    case 15: equation = u.a; break;
                    case 16: equation = u.b; break;
                    case 17: equation = u.c; break;
                    case 18: equation = y.a; break;
                    case 19: equation = aa.a; break;
                    case 20: equation = aa.b; break;
                    case 21: equation = aa.c; break;
                    case 22: equation = ae.a; break;
                    case 23: equation = ae.b; break;
                    case 24: equation = ae.c; break;
                    case 25: equation = ai.a; break;
                    case 26: equation = ai.b; break;
                    case 27: equation = ai.c; break;
                    case 28: equation = am.a; break;
                    case 29: equation = am.b; break;
                    case 30: equation = am.c; break;
                    default: break;
                }
                if (equation != null) {
                    t.p = equation;
                }
                if (tweenFields.getPoints() > 0) {
                    int yoyoOffset = tweenFields.a(16);
                    if (yoyoOffset != 0 && tweenFields.b.get(tweenFields.a + yoyoOffset) != 0) {
                        t.a(tweenFields.getPoints(), tweenFields.getMultiplier());
                    } else {
                        short count = tweenFields.getPoints();
                        float pause = tweenFields.getMultiplier();
                        // Repeats can only be set before the tween starts.
                        if (t.g) {
                            throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");
                        }
                        t.a_3 = count;
                        // A negative pause falls back to value, which is still 0 on this path.
                        t.e = pause >= 0.0F ? pause : value;
                        t.b = false;
                    }
                }
                // When finished, the tween takes itself out of this behavior's list.
                t.i = new TweenRemover(this, t);
                t.a(game.tweenManager);
                return result;
            case 3:
                descriptor.getPayload(intRange);
                int maxOffset = intRange.a(6);
                // Picks a value from min up to min+max-1; for example min 2 and max 3 gives 2, 3
                // or 4. The max must be positive.
                int offset = random.nextInt(maxOffset != 0 ? intRange.b.getInt(intRange.a + maxOffset) : 1);
                int minOffset = intRange.a(4);
                value = (minOffset != 0 ? intRange.b.getInt(intRange.a + minOffset) : 0) + offset;
                break;
            case 4:
                descriptor.getPayload(floatRange);
                float mag = random.nextFloat();
                int rangeMaxOffset = floatRange.a(6);
                // The value is interpolated between duration and max; for example duration 1 and
                // max 3 with mag 0.5 gives 2.
                value = ((rangeMaxOffset != 0 ? floatRange.b.getFloat(floatRange.a + rangeMaxOffset) : 1.0F)
                        - floatRange.getDuration()) * mag + floatRange.getDuration();
                break;
            default:
                int valueOffset = descriptor.a(6);
                if (valueOffset != 0) {
                    value = descriptor.b.getFloat(valueOffset + descriptor.a);
                }
                break;
        }
        result.value = value;
        return result;
    }
    
    /**
     * An id that is already registered wins over the descriptor; with neither found, the result is
     * null.
     */
    public final NamedValue getTimeline(String id, ShotTable descriptor) {
        // Return an existing value or parse a new one
        NamedValue result = null;
        if (id != null) {
            result = (NamedValue) timelines.get(id); 
            if (result != null) {
                return result;
            }
        }
        if (descriptor != null) {
            result = parseTween(descriptor);
        }
        return result;
    }
}
