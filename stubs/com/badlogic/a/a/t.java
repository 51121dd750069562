// Stand-in for Ashley's Family and Family.Builder under their shortened names (com.badlogic.a.a.t, t.a), written from the project's calls.
package com.badlogic.a.a;

import com.badlogic.ashley.core.Family;

import java.util.HashSet;
import java.util.Set;

public class t extends Family {

    t(Set<Class> all, Set<Class> exclude) {
        super(all, exclude);
    }

    public static a a(Class... types) {
        return new a(types);
    }

    public static class a extends Family.Builder {

        a(Class[] types) {
            for (Class type : types) {
                all.add(type);
            }
        }

        public a a(Class... types) {
            for (Class type : types) {
                exclude.add(type);
            }
            return this;
        }

        @Override
        public t a() {
            return new t(new HashSet<>(all), new HashSet<>(exclude));
        }
    }
}
