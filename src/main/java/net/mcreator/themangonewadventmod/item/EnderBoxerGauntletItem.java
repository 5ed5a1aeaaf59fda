package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.EnderBoxerGauntletItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Fist weapon: a weak but very fast sword-type weapon (ender_boxer_gauntlet); its tier is inline
 * and has no repair ingredient. Procedures: EnderBoxerGauntletItemInHandTick on each tick while
 * held.
 */
public class EnderBoxerGauntletItem extends SwordItem {
	/**
	 * Weak damage modifier 2, but 4.0 base speed minus 1.6 gives 2.4 swings per second, the
	 * fastest of these weapons.
	 */
	public EnderBoxerGauntletItem() {
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 2, -1.6f, new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The procedure runs only while this is the selected stack, and only after the default
		// tick behaviour.
		if (selected) {
			EnderBoxerGauntletItemInHandTickProcedure.execute(entity);
		}
	}
}
