// Stand-in for the Universal Tween Engine's TweenManager (aurelienribon.tweenengine.TweenManager), written from the project's calls.
package a.a;

import java.util.ArrayList;
import java.util.Iterator;

public class j {
    public final ArrayList<a_2> a = new ArrayList<a_2>();

    public void a(float delta) {
        Iterator<a_2> it = a.iterator();
        while (it.hasNext()) {
            if (it.next().e()) {
                it.remove();
            }
        }
        for (int k = 0, n = a.size(); k < n; k++) {
            a.get(k).a(delta);
        }
    }
}
