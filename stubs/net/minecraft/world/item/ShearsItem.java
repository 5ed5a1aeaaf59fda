// Stand-in for net.minecraft.world.item.ShearsItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Shears (plain). */
public class ShearsItem extends Item {
    /**
     * No block speeds or wear here, unlike Minecraft's shears.
     */
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }
}
