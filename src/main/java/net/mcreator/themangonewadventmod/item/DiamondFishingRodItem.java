/*
 * Fishing rod subclass whose only changes are 450 passed to m_41503_, repair limited to
 * Items.f_42415_, and 2 from m_6473_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class DiamondFishingRodItem extends FishingRodItem {
    public DiamondFishingRodItem() {
        super(new Item.Properties().m_41503_(450));
    }

    @Override
    public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
        // A new single-item Ingredient is built on each call and tested against repairitem;
        // itemstack is not read.
        return Ingredient.m_43927_(new ItemStack(Items.f_42415_)).test(repairitem);
    }

    @Override
    public int m_6473_() {
        return 2;
    }
}
