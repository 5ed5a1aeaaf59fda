// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

/** Passes with a fixed probability. */
public class LootItemRandomChanceCondition implements LootItemCondition {
    private final float probability;

    public LootItemRandomChanceCondition(float probability) {
        this.probability = probability;
    }

    public static LootItemCondition.Builder m_81927_(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }

    public static LootItemCondition.Builder randomChance(float probability) {
        return m_81927_(probability);
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < probability;
    }
}
