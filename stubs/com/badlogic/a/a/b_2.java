// Stand-in for Ashley's ComponentMapper under its shortened name (com.badlogic.a.a.b_2), written from the project's calls.
package com.badlogic.a.a;

public final class b_2 {

    private final Class type;

    private b_2(Class type) {
        this.type = type;
    }

    public static b_2 a(Class type) {
        return new b_2(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends a_2> T a(q entity) {
        return (T) entity.components.get(type);
    }

    public <T extends a_2> T get(q entity) {
        return a(entity);
    }
}
