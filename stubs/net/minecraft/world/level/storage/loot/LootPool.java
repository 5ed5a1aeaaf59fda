// Stand-in for net.minecraft.world.level.storage.loot.LootPool: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** A pool: rolled some times; each roll picks one entry by weight. */
public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final NumberProvider rolls;
    private final String name;

    public LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls, String name) {
        this.entries = entries;
        this.conditions = conditions;
        this.rolls = rolls;
        this.name = name;
    }

    public static LootPool.Builder m_79043_() {
        return new LootPool.Builder();
    }

    public static LootPool.Builder lootPool() {
        return m_79043_();
    }

    public String getName() {
        return name;
    }

    public void addRandomItems(Consumer<ItemStack> out, LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return;
        // No bonus rolls are added; Minecraft adds floor(bonusRolls × luck) to the roll count, so
        // luck never changes how often this pool rolls.
        int n = rolls.getInt(context);
        for (int i = 0; i < n; i++) {
            List<LootPoolEntryContainer> usable = new ArrayList<>();
            int total = 0;
            for (LootPoolEntryContainer e : entries) {
                if (e.standInCanRun(context) && e.standInWeight() > 0) {
                    usable.add(e);
                    // The weight ignores quality and luck; Minecraft weighs each entry as
                    // max(floor(weight + quality × luck), 0).
                    total += e.standInWeight();
                }
            }
            if (usable.isEmpty()) continue;
            int pick = context.m_230907_().m_188503_(total);
            for (LootPoolEntryContainer e : usable) {
                pick -= e.standInWeight();
                if (pick < 0) {
                    e.standInCreate(out, context);
                    break;
                }
            }
        }
    }

    /** Builds a pool. */
    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private String name;

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder setRolls(NumberProvider rolls) {
            return m_165133_(rolls);
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            return m_79076_(entry);
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            return m_79080_(condition);
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(List.copyOf(entries), List.copyOf(conditions), rolls, name);
        }

        public LootPool build() {
            return m_79082_();
        }
    }
}
