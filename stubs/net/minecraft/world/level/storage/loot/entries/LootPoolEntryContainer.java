// Stand-in for net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** One entry of a loot pool: a weight, conditions, and what it gives. */
public abstract class LootPoolEntryContainer {
    /**
     * Every entry here carries a weight. In Minecraft, the weight (together with a quality)
     * belongs only to single-item entries (LootPoolSingletonContainer).
     */
    protected final int weight;
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(int weight, List<LootItemCondition> conditions) {
        this.weight = weight;
        this.conditions = conditions;
    }

    public int standInWeight() {
        return weight;
    }

    public boolean standInCanRun(LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return false;
        return true;
    }

    /** Gives this entry's stacks. */
    public abstract void standInCreate(Consumer<ItemStack> out, LootContext context);

    /** Builds an entry. */
    public abstract static class Builder<T extends Builder<T>> {
        protected int weight = 1;
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        public T m_79707_(int weight) {
            this.weight = weight;
            return getThis();
        }

        public T setWeight(int weight) {
            return m_79707_(weight);
        }

        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        public abstract LootPoolEntryContainer build();
    }
}
