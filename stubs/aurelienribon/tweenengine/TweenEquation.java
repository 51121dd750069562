// Stand-in for the Universal Tween Engine's TweenEquation (aurelienribon.tweenengine.TweenEquation), written from the project's calls.
package aurelienribon.tweenengine;

public abstract class TweenEquation {
    public abstract float compute(float t);
}
