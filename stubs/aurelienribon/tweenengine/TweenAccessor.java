// Stand-in for the Universal Tween Engine's TweenAccessor (aurelienribon.tweenengine.TweenAccessor), written from the project's calls.
package aurelienribon.tweenengine;

public interface TweenAccessor {
    /**
     * Not generic here, unlike the library's TweenAccessor<T>.
     */
    int getValues(Object target, int type, float[] values);

    void setValues(Object target, int type, float[] values);
}
