// Stand-in for net.minecraft.core.particles.ItemParticleOption: members the mod calls, written from its calls.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/** Item-break particles of an item stack. */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; this.stack = stack; }
    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
    public ItemStack m_123718_() { return stack; }
    public ItemStack getItem() { return stack; }
}
