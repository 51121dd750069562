// Stand-in for the Universal Tween Engine's Tween (aurelienribon.tweenengine.Tween), written from the project's calls.
package a.a;

import a.a.a.aa;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class d extends a_2 {
    private static final Map<Class<?>, g> accessors = new HashMap<Class<?>, g>();

    public Object m;
    public g n;
    public int o;
    public i p = aa.c;
    public float[] q = new float[4];
    private final float[] startValues = new float[4];
    private final float[] current = new float[4];
    private final ArrayList<float[]> waypoints = new ArrayList<float[]>();
    private int count;

    private d() {
    }

    public static void i() {
    }

    public static void j() {
    }

    public static void a(Class<?> type, g accessor) {
        accessors.put(type, accessor);
    }

    public static d a(Object target, int type, float duration) {
        g accessor = null;
        for (Class<?> c = target.getClass(); c != null && accessor == null; c = c.getSuperclass()) {
            accessor = accessors.get(c);
        }
        if (accessor == null) {
            throw new RuntimeException("No TweenAccessor was found for the target " + target.getClass().getName());
        }
        d tween = new d();
        tween.m = target;
        tween.n = accessor;
        tween.o = type;
        tween.duration = duration;
        return tween;
    }

    public d b(float v) {
        q[0] = v;
        return this;
    }

    public d a(float v1, float v2) {
        q[0] = v1;
        q[1] = v2;
        return this;
    }

    public d a(float v1, float v2, float v3) {
        q[0] = v1;
        q[1] = v2;
        q[2] = v3;
        return this;
    }

    public d b(float v1, float v2) {
        waypoints.add(new float[] {v1, v2, 0, 0});
        return this;
    }

    public d b(float v1, float v2, float v3) {
        waypoints.add(new float[] {v1, v2, v3, 0});
        return this;
    }

    public d a(int count, float delay) {
        a_3 = count;
        e = delay;
        b = true;
        return this;
    }

    @Override
    void begin() {
        count = n.a(m, o, startValues);
    }

    @Override
    void render(float progress) {
        if (progress >= 1) {
            System.arraycopy(q, 0, current, 0, count);
        } else if (progress <= 0) {
            System.arraycopy(startValues, 0, current, 0, count);
        } else {
            float t = p.a(progress);
            for (int k = 0; k < count; k++) {
                current[k] = waypoints.isEmpty() ? startValues[k] + (q[k] - startValues[k]) * t : path(k, t);
            }
        }
        n.b(m, o, current);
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
            return q[k];
        }
        return waypoints.get(index - 1)[k];
    }
}
