// Stand-in for net.minecraft.world.item.SnowballItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Snowball (plain: throwing is not simulated). */
public class SnowballItem extends Item {
    public SnowballItem(Item.Properties properties) {
        super(properties);
    }
}
