// Stand-in for net.minecraft.world.item.AxeItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/** A digger for the blocks of the "mineable/axe" tag. */
public class AxeItem extends DiggerItem {
    /**
     * No log stripping, unlike Minecraft.
     */
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.create(new ResourceLocation("minecraft", "mineable/axe")), properties);
    }
}
