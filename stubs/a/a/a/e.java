// Stand-in for the Universal Tween Engine's Bounce equations (aurelienribon.tweenengine.equations.Bounce), written from the project's calls.
package a.a.a;

public abstract class e extends a.a.i {
    public static final e a = new e() {
        @Override
        public float a(float t) {
            return 1 - b.a(1 - t);
        }
    };

    public static final e b = new e() {
        @Override
        public float a(float t) {
            if (t < 1 / 2.75f) {
                return 7.5625f * t * t;
            }
            if (t < 2 / 2.75f) {
                t -= 1.5f / 2.75f;
                return 7.5625f * t * t + 0.75f;
            }
            if (t < 2.5f / 2.75f) {
                t -= 2.25f / 2.75f;
                return 7.5625f * t * t + 0.9375f;
            }
            t -= 2.625f / 2.75f;
            return 7.5625f * t * t + 0.984375f;
        }
    };

    public static final e c = new e() {
        @Override
        public float a(float t) {
            if (t < 0.5f) {
                return 0.5f * a.a(t * 2);
            }
            return 0.5f * b.a(t * 2 - 1) + 0.5f;
        }
    };
}
