// Stand-in for libGDX's SequenceAction (com.badlogic.gdx.scenes.scene2d.actions.SequenceAction), written from the project's calls.
// The real name of the obfuscated sequence a.h, so both names reach one class.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.a.h;

public class SequenceAction extends h {
    public SequenceAction() {
    }
}
