package com.landador.deflection.effects2;

/**
 * interface to mark a {@code EntitySystem} type as requiring an owner
 * 
 * @see EntityComponents
 */
public interface Attachable {
    /**
     * Called from addSystem before the system is stored.
     */
    public void attach(EntityComponents owner);
}
