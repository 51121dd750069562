// Stand-in for the Universal Tween Engine's Quart equations (aurelienribon.tweenengine.equations.Quart), written from the project's calls.
package a.a.a;

public abstract class ae extends a.a.i {
    public static final ae a = new ae() {
        @Override
        public float a(float t) {
            return t * t * t * t;
        }
    };

    public static final ae b = new ae() {
        @Override
        public float a(float t) {
            t -= 1;
            return 1 - t * t * t * t;
        }
    };

    public static final ae c = new ae() {
        @Override
        public float a(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t * t;
            }
            t -= 2;
            return -0.5f * (t * t * t * t - 2);
        }
    };
}
