// Stand-in for the Universal Tween Engine's Quint equations (aurelienribon.tweenengine.equations.Quint), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Quint.IN.
 */
public abstract class Quint extends aurelienribon.tweenengine.TweenEquation {
    public static final Quint IN = new Quint() {
        @Override
        public float compute(float t) {
            return t * t * t * t * t;
        }
    };

    public static final Quint OUT = new Quint() {
        @Override
        public float compute(float t) {
            t -= 1;
            return t * t * t * t * t + 1;
        }
    };

    public static final Quint INOUT = new Quint() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t * t * t;
            }
            t -= 2;
            return 0.5f * (t * t * t * t * t + 2);
        }
    };
}
