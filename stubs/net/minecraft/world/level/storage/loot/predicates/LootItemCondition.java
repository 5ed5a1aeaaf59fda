// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemCondition: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

/** A test made before a pool or entry gives anything. */
public interface LootItemCondition extends Predicate<LootContext> {
    /** Builds a condition. */
    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
