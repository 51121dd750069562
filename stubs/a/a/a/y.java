// Stand-in for the Universal Tween Engine's Linear equation (aurelienribon.tweenengine.equations.Linear), written from the project's calls.
package a.a.a;

public abstract class y extends a.a.i {
    public static final y a = new y() {
        @Override
        public float a(float t) {
            return t;
        }
    };
}
