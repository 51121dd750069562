// Stand-in for the Universal Tween Engine's TweenEquation (aurelienribon.tweenengine.TweenEquation), written from the project's calls.
package a.a;

public abstract class i {
    public abstract float a(float t);
}
