// Stand-in for the Universal Tween Engine's Tween (aurelienribon.tweenengine.Tween), written from the project's calls.
package aurelienribon.tweenengine;

import aurelienribon.tweenengine.equations.Quad;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Tween extends BaseTween {
    private static final Map<Class<?>, TweenAccessor> accessors = new HashMap<Class<?>, TweenAccessor>();

    public Object target;
    public TweenAccessor accessor;
    public int type;
    public TweenEquation equation = Quad.INOUT;
    public float[] targetValues = new float[4];
    private final float[] startValues = new float[4];
    private final float[] current = new float[4];
    private final ArrayList<float[]> waypoints = new ArrayList<float[]>();
    private int count;

    private Tween() {
    }

    /**
     * This takes no limit and does nothing, unlike the library's setCombinedAttributesLimit(int),
     * which sets how many values a tween may carry; the arrays here hold four.
     */
    public static void setCombinedAttributesLimit() {
    }

    /**
     * This ignores the limit that the library's setWaypointsLimit(int) sets, so waypoints here
     * grow without bound.
     */
    public static void setWaypointsLimit() {
    }

    public static void registerAccessor(Class<?> type, TweenAccessor accessor) {
        accessors.put(type, accessor);
    }

    public static Tween to(Object target, int type, float duration) {
        TweenAccessor accessor = null;
        for (Class<?> c = target.getClass(); c != null && accessor == null; c = c.getSuperclass()) {
            accessor = accessors.get(c);
        }
        if (accessor == null) {
            throw new RuntimeException("No TweenAccessor was found for the target " + target.getClass().getName());
        }
        // A new Tween is made on each call, whereas the library takes one from its pool.
        Tween tween = new Tween();
        tween.target = target;
        tween.accessor = accessor;
        tween.type = type;
        tween.duration = duration;
        return tween;
    }

    public Tween target(float v) {
        targetValues[0] = v;
        return this;
    }

    public Tween target(float v1, float v2) {
        targetValues[0] = v1;
        targetValues[1] = v2;
        return this;
    }

    public Tween target(float v1, float v2, float v3) {
        targetValues[0] = v1;
        targetValues[1] = v2;
        targetValues[2] = v3;
        return this;
    }

    public Tween waypoint(float v1, float v2) {
        waypoints.add(new float[] {v1, v2, 0, 0});
        return this;
    }

    public Tween waypoint(float v1, float v2, float v3) {
        waypoints.add(new float[] {v1, v2, v3, 0});
        return this;
    }

    public Tween repeatYoyo(int count, float delay) {
        repeatCnt = count;
        repeatDelay = delay;
        isYoyo = true;
        return this;
    }

    @Override
    void begin() {
        count = accessor.getValues(target, type, startValues);
    }

    @Override
    void render(float progress) {
        if (progress >= 1) {
            System.arraycopy(targetValues, 0, current, 0, count);
        } else if (progress <= 0) {
            System.arraycopy(startValues, 0, current, 0, count);
        } else {
            float t = equation.compute(progress);
            for (int k = 0; k < count; k++) {
                current[k] = waypoints.isEmpty() ? startValues[k] + (targetValues[k] - startValues[k]) * t : path(k, t);
            }
        }
        accessor.setValues(target, type, current);
    }

    private float path(int k, float t) {
        int last = waypoints.size() + 1;
        float pos = t * last;
        int seg = Math.max(0, Math.min(last - 1, (int) Math.floor(pos)));
        float u = pos - seg;
        float p0 = point(k, seg - 1);
        float p1 = point(k, seg);
        float p2 = point(k, seg + 1);
        float p3 = point(k, seg + 2);
        return 0.5f * (2 * p1 + (p2 - p0) * u + (2 * p0 - 5 * p1 + 4 * p2 - p3) * u * u
                + (3 * p1 - p0 - 3 * p2 + p3) * u * u * u);
    }

    private float point(int k, int index) {
        if (index <= 0) {
            return startValues[k];
        }
        if (index > waypoints.size()) {
            return targetValues[k];
        }
        return waypoints.get(index - 1)[k];
    }
}
