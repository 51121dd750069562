// Stand-in for the Universal Tween Engine's Quint equations (aurelienribon.tweenengine.equations.Quint), written from the project's calls.
package a.a.a;

public abstract class ai extends a.a.i {
    public static final ai a = new ai() {
        @Override
        public float a(float t) {
            return t * t * t * t * t;
        }
    };

    public static final ai b = new ai() {
        @Override
        public float a(float t) {
            t -= 1;
            return t * t * t * t * t + 1;
        }
    };

    public static final ai c = new ai() {
        @Override
        public float a(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t * t * t;
            }
            t -= 2;
            return 0.5f * (t * t * t * t * t + 2);
        }
    };
}
