// Stand-in for a libGDX utils class the project names only as a field type (com.badlogic.gdx.utils.u); no member is used.
package com.badlogic.gdx.utils;

public class u {
}
