// Stand-in for net.minecraft.world.level.storage.loot.entries.LootItem: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** An entry giving a stack of one item. */
public class LootItem extends LootPoolEntryContainer {
    private final Item item;
    private final NumberProvider count;

    public LootItem(Item item, NumberProvider count, int weight, List<LootItemCondition> conditions) {
        super(weight, conditions);
        this.item = item;
        this.count = count;
    }

    public static LootItem.Builder m_79579_(ItemLike item) {
        // A null item is accepted and later yields nothing; Minecraft calls asItem() on the
        // argument, so null fails with a NullPointerException.
        return new LootItem.Builder(item == null ? null : item.m_5456_());
    }

    public static LootItem.Builder lootTableItem(ItemLike item) {
        return m_79579_(item);
    }

    @Override
    public void standInCreate(Consumer<ItemStack> out, LootContext context) {
        if (item == null) return;
        int n = count == null ? 1 : count.getInt(context);
        if (n > 0) out.accept(new ItemStack(item, n));
    }

    /** Builds an item entry. */
    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;
        private NumberProvider count = ConstantValue.m_165692_(1.0F);

        public Builder(Item item) {
            this.item = item;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /** Sets the stack size given (the set_count function). */
        public Builder standInCount(NumberProvider count) {
            this.count = count;
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            // The entry keeps no quality and no functions, only a count that plays the part of
            // set_count.
            return new LootItem(item, count, weight, List.copyOf(conditions));
        }
    }
}
