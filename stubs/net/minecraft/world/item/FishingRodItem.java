// Stand-in for net.minecraft.world.item.FishingRodItem (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.item;

/** A fishing rod (plain: casting is not simulated). */
public class FishingRodItem extends Item {
    public FishingRodItem(Item.Properties properties) {
        super(properties);
    }
}
