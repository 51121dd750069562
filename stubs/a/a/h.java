// Stand-in for the Universal Tween Engine's TweenCallback (aurelienribon.tweenengine.TweenCallback), written from the project's calls.
package a.a;

public interface h {
    void a();
}
