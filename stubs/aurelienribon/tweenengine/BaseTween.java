// Stand-in for the Universal Tween Engine's BaseTween (aurelienribon.tweenengine.BaseTween), written from the project's calls.
package aurelienribon.tweenengine;

public abstract class BaseTween {
    public int repeatCnt;
    public boolean isYoyo;
    public float repeatDelay;
    public boolean isStarted;
    public boolean isKilled;
    public TweenCallback callback;
    float duration;
    private float elapsed;
    private boolean initialized;
    private boolean finished;

    abstract void begin();

    abstract void render(float progress);

    public BaseTween start() {
        isStarted = true;
        elapsed = 0;
        initialized = false;
        finished = false;
        return this;
    }

    public BaseTween start(TweenManager manager) {
        if (!manager.objects.contains(this)) {
            manager.objects.add(this);
        }
        if (!isStarted) {
            start();
        }
        return this;
    }

    public void update(float delta) {
        if (!isStarted || isKilled || finished) {
            return;
        }
        if (!initialized) {
            begin();
            initialized = true;
        }
        elapsed += delta;
        if (repeatCnt >= 0 && elapsed >= (repeatCnt + 1) * duration + repeatCnt * repeatDelay) {
            finished = true;
            render(isYoyo && repeatCnt % 2 == 1 ? 0 : 1);
            if (callback != null) {
                // The callback here gets no event type or source and fires only on completion,
                // unlike the library's onEvent(int, BaseTween), which is told of each event its
                // trigger flags select.
                callback.onEvent();
            }
            return;
        }
        float period = duration + repeatDelay;
        int step = period > 0 ? (int) (elapsed / period) : 0;
        float local = elapsed - step * period;
        float progress = local >= duration ? 1 : local / duration;
        render(isYoyo && step % 2 == 1 ? 1 - progress : progress);
    }

    public void kill() {
        isKilled = true;
    }

    public boolean isFinished() {
        return finished || isKilled;
    }
}
