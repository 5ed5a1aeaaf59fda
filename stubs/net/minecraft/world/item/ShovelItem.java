// Stand-in for net.minecraft.world.item.ShovelItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/** A digger for the blocks of the "mineable/shovel" tag. */
public class ShovelItem extends DiggerItem {
    /**
     * Using it on a block makes no path here, unlike Minecraft's shovel.
     */
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.create(new ResourceLocation("minecraft", "mineable/shovel")), properties);
    }
}
