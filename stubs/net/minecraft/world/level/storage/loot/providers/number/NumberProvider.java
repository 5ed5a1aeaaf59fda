// Stand-in for net.minecraft.world.level.storage.loot.providers.number.NumberProvider: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

/** A number rolled in a loot context. */
@FunctionalInterface
public interface NumberProvider {
    float getFloat(LootContext context);

    default int getInt(LootContext context) {
        return Math.round(getFloat(context));
    }
}
