// Stand-in for the Universal Tween Engine's Quart equations (aurelienribon.tweenengine.equations.Quart), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Quart.IN.
 */
public abstract class Quart extends aurelienribon.tweenengine.TweenEquation {
    public static final Quart IN = new Quart() {
        @Override
        public float compute(float t) {
            return t * t * t * t;
        }
    };

    public static final Quart OUT = new Quart() {
        @Override
        public float compute(float t) {
            t -= 1;
            return 1 - t * t * t * t;
        }
    };

    public static final Quart INOUT = new Quart() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t * t;
            }
            t -= 2;
            return -0.5f * (t * t * t * t - 2);
        }
    };
}
