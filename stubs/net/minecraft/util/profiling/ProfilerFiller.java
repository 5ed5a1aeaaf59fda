// Stand-in for net.minecraft.util.profiling.ProfilerFiller: members the mod calls, written from its calls.
package net.minecraft.util.profiling;

import java.util.function.Supplier;

/** Profiler sections; the stand-in measures nothing. */
public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {};

    /**
     * Every method is an empty default in this stub, while Minecraft's ProfilerFiller declares
     * them abstract.
     */
    default void m_7242_() {}
    default void startTick() { m_7242_(); }
    default void m_7241_() {}
    default void endTick() { m_7241_(); }
    default void m_6180_(String name) {}
    default void push(String name) { m_6180_(name); }
    default void m_6521_(Supplier<String> name) {}
    default void push(Supplier<String> name) { m_6521_(name); }
    default void m_7238_() {}
    default void pop() { m_7238_(); }
    default void m_6182_(String name) {}
    default void popPush(String name) { m_6182_(name); }
    default void m_6174_(String name) {}
    default void incrementCounter(String name) { m_6174_(name); }
}
