// Stand-in for net.minecraft.world.item.SnowballItem (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Snowball (plain: throwing is not simulated). */
public class SnowballItem extends Item {
    public SnowballItem(Item.Properties properties) {
        super(properties);
    }
}
