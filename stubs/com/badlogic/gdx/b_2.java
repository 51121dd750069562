// Stand-in for libGDX's Application.ApplicationType (obfuscated name), written from the project's calls.
package com.badlogic.gdx;

public enum b_2 {
    a,
    b
}
