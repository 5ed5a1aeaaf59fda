// Stand-in for net.minecraft.world.entity.ai.memory.MemoryModuleType: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

import java.util.UUID;

/** A kind of brain memory, holding values of type U. */
public class MemoryModuleType<U> {
    public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>("angry_at");
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<UUID> ANGRY_AT = f_26334_;
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = f_26372_;

    private final String name;

    public MemoryModuleType(String name) { this.name = name; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
