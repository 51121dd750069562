// Stand-in for gdx-ai's DefaultStateMachine (com.badlogic.gdx.ai.fsm.DefaultStateMachine), written from the project's calls.
package com.badlogic.gdx.ai.fsm;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DefaultStateMachine {

    private final Object owner;
    private State current;
    private State previous;

    public DefaultStateMachine(Object owner, State initialState) {
        this.owner = owner;
        this.current = initialState;
    }

    public <S extends State> S getCurrentState() {
        return (S) current;
    }

    public <S extends State> S getPreviousState() {
        return (S) previous;
    }

    public void changeState(State state) {
        previous = current;
        if (current != null) {
            current.exit(owner);
        }
        current = state;
        if (current != null) {
            current.enter(owner);
        }
    }

    // Updates only the current state, because this stub has no global state, which gdx-ai's
    // machine updates first.
    public void update() {
        if (current != null) {
            current.update(owner);
        }
    }
}
