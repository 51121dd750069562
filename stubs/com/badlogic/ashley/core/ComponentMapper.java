// Stand-in for Ashley's ComponentMapper (com.badlogic.ashley.core.ComponentMapper), written from the project's calls.
package com.badlogic.ashley.core;

public final class ComponentMapper {

    private final Class type;

    private ComponentMapper(Class type) {
        this.type = type;
    }

    public static ComponentMapper getFor(Class type) {
        return new ComponentMapper(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Component> T get(Entity entity) {
        return (T) entity.components.get(type);
    }
}
