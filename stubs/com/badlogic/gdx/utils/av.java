// Stand-in for libGDX's ObjectMap.Entry (com.badlogic.gdx.utils.ObjectMap.Entry), written from the project's calls.
package com.badlogic.gdx.utils;

public class av<K, V> {
    public K a;
    public V b;
}
