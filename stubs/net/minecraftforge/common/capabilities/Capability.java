// Stand-in for net.minecraftforge.common.capabilities.Capability: a named capability kind; one instance per type name.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;
    private volatile boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /** True once RegisterCapabilitiesEvent has registered the type. */
    public boolean isRegistered() { return registered; }

    void markRegistered() { registered = true; }

    /** Casts a LazyOptional of anything to this capability's type (for providers answering this capability). */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
