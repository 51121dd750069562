// Stand-in for Otto's Bus (com.squareup.otto.Bus), written from the project's calls.
package com.squareup.otto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Bus {
    private final ArrayList<Object> listeners = new ArrayList<Object>();
    private final ArrayList<Method[]> handlers = new ArrayList<Method[]>();

    public Bus(ThreadEnforcer enforcer) {
    }

    public void register(Object listener) {
        // A second register of the same listener is ignored here; Otto throws
        // IllegalArgumentException.
        if (indexOf(listener) >= 0) {
            return;
        }
        ArrayList<Method> found = new ArrayList<Method>();
        for (Method method : listener.getClass().getMethods()) {
            // Subscribe methods with other than one argument are skipped; Otto throws.
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                found.add(method);
            }
        }
        listeners.add(listener);
        handlers.add(found.toArray(new Method[0]));
    }

    public void unregister(Object listener) {
        int index = indexOf(listener);
        if (index < 0) {
            throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + listener.getClass() + " registered?");
        }
        listeners.remove(index);
        handlers.remove(index);
    }

    public void post(Object event) {
        Object[] targets = listeners.toArray();
        Method[][] methods = handlers.toArray(new Method[0][]);
        for (int k = 0; k < targets.length; k++) {
            for (Method method : methods[k]) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(targets[k], event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + method, e.getCause());
                    }
                }
            }
        }
    }

    private int indexOf(Object listener) {
        for (int k = 0; k < listeners.size(); k++) {
            if (listeners.get(k) == listener) {
                return k;
            }
        }
        return -1;
    }
}
