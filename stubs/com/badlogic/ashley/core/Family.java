// Stand-in for Ashley's Family and Family.Builder (com.badlogic.ashley.core.Family), written from the project's calls.
package com.badlogic.ashley.core;

import java.util.HashSet;
import java.util.Set;

public class Family {

    private final Set<Class> all;
    private final Set<Class> exclude;

    protected Family(Set<Class> all, Set<Class> exclude) {
        this.all = all;
        this.exclude = exclude;
    }

    public static Builder all(Class... types) {
        Builder builder = new Builder();
        for (Class type : types) {
            builder.all.add(type);
        }
        return builder;
    }

    public boolean matches(Entity entity) {
        for (Class type : all) {
            if (!entity.has(type)) {
                return false;
            }
        }
        for (Class type : exclude) {
            if (entity.has(type)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Family)) {
            return false;
        }
        Family family = (Family) other;
        return all.equals(family.all) && exclude.equals(family.exclude);
    }

    @Override
    public int hashCode() {
        return all.hashCode() * 31 + exclude.hashCode();
    }

    public static class Builder {

        protected final Set<Class> all = new HashSet<>();
        protected final Set<Class> exclude = new HashSet<>();

        public Builder exclude(Class... types) {
            for (Class type : types) {
                exclude.add(type);
            }
            return this;
        }

        /**
         * A new Family is built on each call and compared by its type sets, whereas Ashley returns
         * one cached Family for each distinct combination.
         */
        public Family get() {
            return new Family(new HashSet<>(all), new HashSet<>(exclude));
        }
    }
}
