// Stand-in for the Universal Tween Engine's Linear equation (aurelienribon.tweenengine.equations.Linear), written from the project's calls.
package aurelienribon.tweenengine.equations;

public abstract class Linear extends aurelienribon.tweenengine.TweenEquation {
    public static final Linear INOUT = new Linear() {
        @Override
        public float compute(float t) {
            return t;
        }
    };
}
