package com.landador.deflection.config;

/**
 * General game settings and configuration parameters.
 */
public class Config {

    /** Wisdom count for zen mode. */
    public int WISDOM_ZEN_COUNT;

    /** Wisdom count for unzen mode. */
    public int WISDOM_UNZEN_COUNT;

}
