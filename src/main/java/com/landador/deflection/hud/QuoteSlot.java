/*
 * Names quote slots; indexOf gives each slot's position in QuoteHud.labels.
 */
package com.landador.deflection.hud;

public enum QuoteSlot {
    QUOTE;
    
    private int index = 0;
    
    public static int indexOf(QuoteSlot slot) {
        return slot.index;
    }
}
