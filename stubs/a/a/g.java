// Stand-in for the Universal Tween Engine's TweenAccessor (aurelienribon.tweenengine.TweenAccessor), written from the project's calls.
package a.a;

public interface g {
    int a(Object target, int type, float[] values);

    void b(Object target, int type, float[] values);
}
