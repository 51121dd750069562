// Stand-in for the Universal Tween Engine's Sine equations (aurelienribon.tweenengine.equations.Sine), written from the project's calls.
package aurelienribon.tweenengine.equations;

/**
 * toString is Object's here, whereas the library's constants return names such as Sine.IN.
 */
public abstract class Sine extends aurelienribon.tweenengine.TweenEquation {
    public static final Sine IN = new Sine() {
        @Override
        public float compute(float t) {
            return 1 - (float) Math.cos(t * Math.PI / 2);
        }
    };

    public static final Sine OUT = new Sine() {
        @Override
        public float compute(float t) {
            return (float) Math.sin(t * Math.PI / 2);
        }
    };

    public static final Sine INOUT = new Sine() {
        @Override
        public float compute(float t) {
            return -0.5f * ((float) Math.cos(Math.PI * t) - 1);
        }
    };
}
