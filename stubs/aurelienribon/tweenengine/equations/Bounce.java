// Stand-in for the Universal Tween Engine's Bounce equations (aurelienribon.tweenengine.equations.Bounce), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Bounce.OUT.
 */
public abstract class Bounce extends aurelienribon.tweenengine.TweenEquation {
    public static final Bounce IN = new Bounce() {
        @Override
        public float compute(float t) {
            return 1 - OUT.compute(1 - t);
        }
    };

    public static final Bounce OUT = new Bounce() {
        @Override
        public float compute(float t) {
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

    public static final Bounce INOUT = new Bounce() {
        @Override
        public float compute(float t) {
            if (t < 0.5f) {
                return 0.5f * IN.compute(t * 2);
            }
            return 0.5f * OUT.compute(t * 2 - 1) + 0.5f;
        }
    };
}
