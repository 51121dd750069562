// Stand-in for the Universal Tween Engine's Quad equations (aurelienribon.tweenengine.equations.Quad), written from the project's calls.
package a.a.a;

public abstract class aa extends a.a.i {
    public static final aa a = new aa() {
        @Override
        public float a(float t) {
            return t * t;
        }
    };

    public static final aa b = new aa() {
        @Override
        public float a(float t) {
            return -t * (t - 2);
        }
    };

    public static final aa c = new aa() {
        @Override
        public float a(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t;
            }
            t -= 1;
            return -0.5f * (t * (t - 2) - 1);
        }
    };
}
