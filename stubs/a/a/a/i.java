// Stand-in for the Universal Tween Engine's Circ equations (aurelienribon.tweenengine.equations.Circ), written from the project's calls.
package a.a.a;

public abstract class i extends a.a.i {
    public static final i a = new i() {
        @Override
        public float a(float t) {
            return 1 - (float) Math.sqrt(1 - t * t);
        }
    };

    public static final i b = new i() {
        @Override
        public float a(float t) {
            t -= 1;
            return (float) Math.sqrt(1 - t * t);
        }
    };

    public static final i c = new i() {
        @Override
        public float a(float t) {
            t *= 2;
            if (t < 1) {
                return -0.5f * ((float) Math.sqrt(1 - t * t) - 1);
            }
            t -= 2;
            return 0.5f * ((float) Math.sqrt(1 - t * t) + 1);
        }
    };
}
