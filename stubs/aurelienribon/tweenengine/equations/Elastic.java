// Stand-in for the Universal Tween Engine's Elastic equations (aurelienribon.tweenengine.equations.Elastic), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * Period and amplitude are fixed, with no a(float) or p(float) setters as in the library, and
 * toString is Object's.
 */
public abstract class Elastic extends aurelienribon.tweenengine.TweenEquation {
    public static final Elastic IN = new Elastic() {
        @Override
        public float compute(float t) {
            return t == 0 || t == 1 ? t : -wave(t - 1, 0.3f);
        }
    };

    public static final Elastic OUT = new Elastic() {
        @Override
        public float compute(float t) {
            return t == 0 || t == 1 ? t : 1 + (float) Math.pow(2, -10 * t) * sine(t, 0.3f);
        }
    };

    public static final Elastic INOUT = new Elastic() {
        @Override
        public float compute(float t) {
            if (t == 0 || t == 1) {
                return t;
            }
            t = t * 2 - 1;
            if (t < 0) {
                return -0.5f * wave(t, 0.45f);
            }
            return 1 + 0.5f * (float) Math.pow(2, -10 * t) * sine(t, 0.45f);
        }
    };

    static float sine(float t, float period) {
        return (float) Math.sin((t - period / 4) * 2 * Math.PI / period);
    }

    static float wave(float t, float period) {
        return (float) Math.pow(2, 10 * t) * sine(t, period);
    }
}
