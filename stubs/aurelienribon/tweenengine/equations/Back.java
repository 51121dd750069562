// Stand-in for the Universal Tween Engine's Back equations (aurelienribon.tweenengine.equations.Back), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * Overshoot is fixed here, without the library's s(float) setter, and toString is Object's rather
 * than names like Back.IN.
 */
public abstract class Back extends aurelienribon.tweenengine.TweenEquation {
    public static final Back IN = new Back() {
        @Override
        public float compute(float t) {
            float s = 1.70158f;
            return t * t * ((s + 1) * t - s);
        }
    };

    public static final Back OUT = new Back() {
        @Override
        public float compute(float t) {
            float s = 1.70158f;
            t -= 1;
            return t * t * ((s + 1) * t + s) + 1;
        }
    };

    public static final Back INOUT = new Back() {
        @Override
        public float compute(float t) {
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
