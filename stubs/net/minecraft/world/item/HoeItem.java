// Stand-in for net.minecraft.world.item.HoeItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/** A digger for the blocks of the "mineable/hoe" tag. */
public class HoeItem extends DiggerItem {
    /**
     * No tilling here, unlike vanilla's hoe.
     */
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.create(new ResourceLocation("minecraft", "mineable/hoe")), properties);
    }
}
