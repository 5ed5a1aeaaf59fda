// Stand-in for net.minecraft.stats.Stats: members the mod calls, written from its calls.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

/** The statistic types the mod awards. */
public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("used");
    public static final StatType<Item> ITEM_USED = f_12982_;
}
