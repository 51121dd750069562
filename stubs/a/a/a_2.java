// Stand-in for the Universal Tween Engine's BaseTween (aurelienribon.tweenengine.BaseTween), written from the project's calls.
package a.a;

public abstract class a_2 {
    public int a_3;
    public boolean b;
    public float e;
    public boolean g;
    public boolean h;
    public h i;
    float duration;
    private float elapsed;
    private boolean initialized;
    private boolean finished;

    abstract void begin();

    abstract void render(float progress);

    public a_2 c() {
        g = true;
        elapsed = 0;
        initialized = false;
        finished = false;
        return this;
    }

    public a_2 a(j manager) {
        if (!manager.a.contains(this)) {
            manager.a.add(this);
        }
        if (!g) {
            c();
        }
        return this;
    }

    public void a(float delta) {
        if (!g || h || finished) {
            return;
        }
        if (!initialized) {
            begin();
            initialized = true;
        }
        elapsed += delta;
        if (a_3 >= 0 && elapsed >= (a_3 + 1) * duration + a_3 * e) {
            finished = true;
            render(b && a_3 % 2 == 1 ? 0 : 1);
            if (i != null) {
                i.a();
            }
            return;
        }
        float period = duration + e;
        int step = period > 0 ? (int) (elapsed / period) : 0;
        float local = elapsed - step * period;
        float progress = local >= duration ? 1 : local / duration;
        render(b && step % 2 == 1 ? 1 - progress : progress);
    }

    public void d() {
        h = true;
    }

    public boolean e() {
        return finished || h;
    }
}
