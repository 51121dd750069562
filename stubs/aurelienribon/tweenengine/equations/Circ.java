// Stand-in for the Universal Tween Engine's Circ equations (aurelienribon.tweenengine.equations.Circ), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Circ.IN.
 */
public abstract class Circ extends aurelienribon.tweenengine.TweenEquation {
    public static final Circ IN = new Circ() {
        @Override
        public float compute(float t) {
            return 1 - (float) Math.sqrt(1 - t * t);
        }
    };

    public static final Circ OUT = new Circ() {
        @Override
        public float compute(float t) {
            t -= 1;
            return (float) Math.sqrt(1 - t * t);
        }
    };

    public static final Circ INOUT = new Circ() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return -0.5f * ((float) Math.sqrt(1 - t * t) - 1);
            }
            t -= 2;
            return 0.5f * ((float) Math.sqrt(1 - t * t) + 1);
        }
    };
}
