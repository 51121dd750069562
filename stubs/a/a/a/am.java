// Stand-in for the Universal Tween Engine's Sine equations (aurelienribon.tweenengine.equations.Sine), written from the project's calls.
package a.a.a;

public abstract class am extends a.a.i {
    public static final am a = new am() {
        @Override
        public float a(float t) {
            return 1 - (float) Math.cos(t * Math.PI / 2);
        }
    };

    public static final am b = new am() {
        @Override
        public float a(float t) {
            return (float) Math.sin(t * Math.PI / 2);
        }
    };

    public static final am c = new am() {
        @Override
        public float a(float t) {
            return -0.5f * ((float) Math.cos(Math.PI * t) - 1);
        }
    };
}
