// Stand-in for net.minecraft.world.level.storage.loot.providers.number.ConstantValue: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

/** A fixed number. */
public class ConstantValue implements NumberProvider {
    private final float value;

    public ConstantValue(float value) {
        this.value = value;
    }

    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    public static ConstantValue exactly(float value) {
        return m_165692_(value);
    }

    @Override
    public float getFloat(LootContext context) {
        return value;
    }
}
