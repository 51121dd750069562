// Stand-in for the Universal Tween Engine's Cubic equations (aurelienribon.tweenengine.equations.Cubic), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Cubic.IN.
 */
public abstract class Cubic extends aurelienribon.tweenengine.TweenEquation {
    public static final Cubic IN = new Cubic() {
        @Override
        public float compute(float t) {
            return t * t * t;
        }
    };

    public static final Cubic OUT = new Cubic() {
        @Override
        public float compute(float t) {
            t -= 1;
            return t * t * t + 1;
        }
    };

    public static final Cubic INOUT = new Cubic() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t;
            }
            t -= 2;
            return 0.5f * (t * t * t + 2);
        }
    };
}
