// Stand-in for the Universal Tween Engine's Cubic equations (aurelienribon.tweenengine.equations.Cubic), written from the project's calls.
package a.a.a;

public abstract class m extends a.a.i {
    public static final m a = new m() {
        @Override
        public float a(float t) {
            return t * t * t;
        }
    };

    public static final m b = new m() {
        @Override
        public float a(float t) {
            t -= 1;
            return t * t * t + 1;
        }
    };

    public static final m c = new m() {
        @Override
        public float a(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t;
            }
            t -= 2;
            return 0.5f * (t * t * t + 2);
        }
    };
}
