package com.landador.deflection.systems;

/**
 * interface to mark a {@code EntitySystem} type as requiring an owner
 * 
 * @see EntityComponents
 */
public interface Attachable {
    /**
     * Called from addComponent before the component is stored.
     */
    public void attach(EntityComponents owner);
}
