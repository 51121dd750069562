// Stand-in for Ashley's Engine under its shortened name (com.badlogic.a.a.d), written from the project's calls.
package com.badlogic.a.a;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Comparator;

public class d extends Engine {

    public static final Comparator<s> a = (first, second) -> Integer.compare(first.a, second.a);

    public final com.badlogic.gdx.utils.Array<s> b = new com.badlogic.gdx.utils.Array<s>(true, 16, s.class);
    public final ObjectMap<Class, s> c = new ObjectMap<Class, s>();

    public void a(s system) {
        for (int i = 0; i < b.size; i++) {
            if (b.get(i) == system) {
                b.removeIndex(i);
                c.remove(system.getClass());
                system.a();
                return;
            }
        }
    }

    public com.badlogic.a.d.b_2<q> a(t family) {
        return entitiesFor(family);
    }

    public com.badlogic.a.d.b_2<q> b(t family) {
        return entitiesFor(family);
    }

    public void render(float deltaTime) {
        for (int i = 0; i < b.size; i++) {
            b.get(i).a(deltaTime);
        }
    }
}
