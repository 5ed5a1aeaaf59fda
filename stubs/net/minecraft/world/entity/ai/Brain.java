// Stand-in for net.minecraft.world.entity.ai.Brain: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** A mob's memories (values that may expire); behaviours are not simulated by this stand-in. */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<MemoryModuleType<?>, Long> expiries = new HashMap<>();

    public Brain() { }

    /**
     * Accepts any memory type. The game's Brain ignores values for types not registered with it,
     * and its getMemory throws for an unregistered type.
     */
    public <U> void m_21879_(MemoryModuleType<U> type, U value) {
        if (value == null) { m_21936_(type); return; }
        memories.put(type, value);
        expiries.remove(type);
    }
    public <U> void setMemory(MemoryModuleType<U> type, U value) { m_21879_(type, value); }

    public <U> void m_21886_(MemoryModuleType<U> type, Optional<? extends U> value) { m_21879_(type, value.orElse(null)); }
    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) { m_21886_(type, value); }

    public <U> void m_21882_(MemoryModuleType<U> type, U value, long ticks) {
        m_21879_(type, value);
        if (value != null) expiries.put(type, ticks);
    }
    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) { m_21882_(type, value, ticks); }

    public <U> void m_21936_(MemoryModuleType<U> type) {
        memories.remove(type);
        expiries.remove(type);
    }
    public <U> void eraseMemory(MemoryModuleType<U> type) { m_21936_(type); }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return m_21952_(type); }

    public boolean m_21874_(MemoryModuleType<?> type) { return memories.containsKey(type); }
    public boolean hasMemoryValue(MemoryModuleType<?> type) { return m_21874_(type); }

    /** One tick: memories with an expiry count down and are forgotten at zero. */
    public void tickMemories() {
        expiries.replaceAll((k, v) -> v - 1);
        expiries.entrySet().removeIf(e -> {
            if (e.getValue() <= 0) {
                memories.remove(e.getKey());
                return true;
            }
            return false;
        });
    }
}
