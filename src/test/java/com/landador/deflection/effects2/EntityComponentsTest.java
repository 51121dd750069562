package com.landador.deflection.effects2;

import static org.junit.Assert.assertEquals;

import com.badlogic.a.a.q;
import com.badlogic.a.a.t;
import com.badlogic.a.a.v;
import com.badlogic.ashley.core.Entity;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.IdleState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EntityComponentsTest {

    private final List<String> calls = new ArrayList<>();

    private class First extends EffectSystemBase {
        @Override
        public void a(float deltaTime) {
            calls.add("first");
        }
    }

    private class Second extends EffectSystemBase {
        @Override
        public void a(float deltaTime) {
            calls.add("second");
        }
    }

    private class VisibleCounter extends GameEffectSystem {
        VisibleCounter() {
            super(t.a(IdleState.class, HitState.class).a(DeadState.class).a());
        }

        @Override
        public void a(q entity) {
            calls.add("entity");
        }
    }

    @Test
    public void systemsRunInTheOrderTheyWereAddedAndASecondOfAClassReplacesTheFirst() {
        v engine = new v();
        new EntityComponents(engine)
                .addComponent(new Second())
                .addComponent(new First())
                .addComponent(new Second())
                .activate();

        engine.render(0.1f);

        assertEquals(List.of("first", "second"), calls);
    }

    @Test
    public void deactivateTakesTheSystemsOutOfTheEngineUpdate() {
        v engine = new v();
        EntityComponents components = new EntityComponents(engine).addComponent(new First()).activate();
        components.deactivate();

        engine.render(0.1f);

        assertEquals(List.of(), calls);
    }

    @Test
    public void anEffectSystemProcessesOnlyEntitiesWhoseHitStateIsSetAndNotDead() {
        v engine = new v();
        new EntityComponents(engine).addComponent(new VisibleCounter()).activate();
        Entity rope = engine.a().add(IdleState.INSTANCE);
        engine.a(engine.a().add(IdleState.INSTANCE).add(HitState.INSTANCE));
        engine.a(rope);

        engine.render(0.1f);
        assertEquals(1, calls.size());

        rope.a(HitState.INSTANCE);
        engine.render(0.1f);
        assertEquals(3, calls.size());

        rope.a(DeadState.INSTANCE);
        engine.render(0.1f);
        assertEquals(4, calls.size());

        rope.a(DeadState.class);
        engine.b(rope);
        engine.render(0.1f);
        assertEquals(5, calls.size());
    }
}
