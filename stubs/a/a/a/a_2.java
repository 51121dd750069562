// Stand-in for the Universal Tween Engine's Back equations (aurelienribon.tweenengine.equations.Back), written from the project's calls.
package a.a.a;

public abstract class a_2 extends a.a.i {
    public static final a_2 a = new a_2() {
        @Override
        public float a(float t) {
            float s = 1.70158f;
            return t * t * ((s + 1) * t - s);
        }
    };

    public static final a_2 b = new a_2() {
        @Override
        public float a(float t) {
            float s = 1.70158f;
            t -= 1;
            return t * t * ((s + 1) * t + s) + 1;
        }
    };

    public static final a_2 c = new a_2() {
        @Override
        public float a(float t) {
            float s = 1.70158f * 1.525f;
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * ((s + 1) * t - s);
            }
            t -= 2;
            return 0.5f * (t * t * ((s + 1) * t + s) + 2);
        }
    };
}
