// Stand-in for net.minecraft.world.item.FlintAndSteelItem (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Flint and steel (plain). */
public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }
}
