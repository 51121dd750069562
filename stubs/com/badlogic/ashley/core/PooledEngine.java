// Stand-in for Ashley's PooledEngine (com.badlogic.ashley.core.PooledEngine), written from the project's calls.
package com.badlogic.ashley.core;

/**
 * Adds nothing to Engine here; Ashley's PooledEngine recycles entities and components.
 */
public class PooledEngine extends Engine {
}
