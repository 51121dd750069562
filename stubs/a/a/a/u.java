// Stand-in for the Universal Tween Engine's Expo equations (aurelienribon.tweenengine.equations.Expo), written from the project's calls.
package a.a.a;

public abstract class u extends a.a.i {
    public static final u a = new u() {
        @Override
        public float a(float t) {
            return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
        }
    };

    public static final u b = new u() {
        @Override
        public float a(float t) {
            return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
        }
    };

    public static final u c = new u() {
        @Override
        public float a(float t) {
            if (t == 0 || t == 1) {
                return t;
            }
            t *= 2;
            if (t < 1) {
                return 0.5f * (float) Math.pow(2, 10 * (t - 1));
            }
            return 0.5f * (2 - (float) Math.pow(2, -10 * (t - 1)));
        }
    };
}
