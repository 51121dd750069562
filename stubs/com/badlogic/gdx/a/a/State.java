// Stand-in for gdx-ai's State (com.badlogic.gdx.ai.fsm.State, never named by the project), written from the state machine's calls.
package com.badlogic.gdx.a.a;

public interface State<E> {

    default void enter(E owner) {
    }

    default void update(E owner) {
    }

    default void exit(E owner) {
    }
}
