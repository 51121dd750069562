/*
 * Checks, on a bare PooledEngine, the order in which EntityComponents runs the systems it is
 * given. Each system adds its name to a shared list when updated, so the list shows which systems
 * ran and in what order.
 */
package com.landador.deflection.effects2;

import static org.junit.Assert.assertEquals;

import com.badlogic.ashley.core.PooledEngine;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EntityComponentsTest {

    private final List<String> calls = new ArrayList<>();

    private class First extends EffectSystemBase {
        @Override
        public void update(float deltaTime) {
            calls.add("first");
        }
    }

    private class Second extends EffectSystemBase {
        @Override
        public void update(float deltaTime) {
            calls.add("second");
        }
    }

    @Test
    public void systemsRunInTheOrderTheyWereAddedAndASecondOfAClassReplacesTheFirst() {
        PooledEngine engine = new PooledEngine();
        new EntityComponents(engine)
                .addSystem(new Second())
                .addSystem(new First())
                .addSystem(new Second())
                .activate();

        engine.update(0.1f);

        // Second, First and Second again were added. Only one "second" appears, and it comes after
        // "first", so the later Second took the earlier one's place rather than running twice.
        assertEquals(List.of("first", "second"), calls);
    }
}
