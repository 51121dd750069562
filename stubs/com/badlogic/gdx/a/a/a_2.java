// Stand-in for gdx-ai's DefaultStateMachine under its shortened name (com.badlogic.gdx.a.a.a_2), written from the project's calls.
package com.badlogic.gdx.a.a;

@SuppressWarnings({"rawtypes", "unchecked"})
public class a_2 {

    private final Object owner;
    private State current;
    private State previous;

    public a_2(Object owner, State initialState) {
        this.owner = owner;
        this.current = initialState;
    }

    public <S extends State> S a() {
        return (S) current;
    }

    public <S extends State> S b() {
        return (S) previous;
    }

    public void a(State state) {
        previous = current;
        if (current != null) {
            current.exit(owner);
        }
        current = state;
        if (current != null) {
            current.enter(owner);
        }
    }

    public void c() {
        if (current != null) {
            current.update(owner);
        }
    }

    public <S extends State> S getState() {
        return a();
    }

    public void setState(State state) {
        a(state);
    }
}
