// Stand-in for gdx-ai's State (com.badlogic.gdx.ai.fsm.State), which the project's states implement, written from the state machine's calls.
package com.badlogic.gdx.ai.fsm;

public interface State<E> {

    default void enter(E owner) {
    }

    default void update(E owner) {
    }

    default void exit(E owner) {
    }
}
