// Stand-in for net.minecraft.world.item.ShearsItem (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Shears (plain). */
public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }
}
