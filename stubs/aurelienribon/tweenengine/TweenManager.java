// Stand-in for the Universal Tween Engine's TweenManager (aurelienribon.tweenengine.TweenManager), written from the project's calls.
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.Iterator;

public class TweenManager {
    public final ArrayList<BaseTween> objects = new ArrayList<BaseTween>();

    public void update(float delta) {
        Iterator<BaseTween> it = objects.iterator();
        while (it.hasNext()) {
            if (it.next().isFinished()) {
                it.remove();
            }
        }
        for (int k = 0, n = objects.size(); k < n; k++) {
            objects.get(k).update(delta);
        }
    }
}
