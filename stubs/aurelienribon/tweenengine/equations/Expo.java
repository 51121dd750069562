// Stand-in for the Universal Tween Engine's Expo equations (aurelienribon.tweenengine.equations.Expo), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Expo.IN.
 */
public abstract class Expo extends aurelienribon.tweenengine.TweenEquation {
    public static final Expo IN = new Expo() {
        @Override
        public float compute(float t) {
            return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
        }
    };

    public static final Expo OUT = new Expo() {
        @Override
        public float compute(float t) {
            return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
        }
    };

    public static final Expo INOUT = new Expo() {
        @Override
        public float compute(float t) {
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
