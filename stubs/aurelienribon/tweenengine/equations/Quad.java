// Stand-in for the Universal Tween Engine's Quad equations (aurelienribon.tweenengine.equations.Quad), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Quad.IN.
 */
public abstract class Quad extends aurelienribon.tweenengine.TweenEquation {
    public static final Quad IN = new Quad() {
        @Override
        public float compute(float t) {
            return t * t;
        }
    };

    public static final Quad OUT = new Quad() {
        @Override
        public float compute(float t) {
            return -t * (t - 2);
        }
    };

    public static final Quad INOUT = new Quad() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t;
            }
            t -= 1;
            return -0.5f * (t * (t - 2) - 1);
        }
    };
}
