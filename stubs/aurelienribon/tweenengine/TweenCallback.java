// Stand-in for the Universal Tween Engine's TweenCallback (aurelienribon.tweenengine.TweenCallback), written from the project's calls.
package aurelienribon.tweenengine;

public interface TweenCallback {
    /**
     * Called with no arguments here; the library's onEvent takes an int event type and the source
     * tween.
     */
    void onEvent();
}
