/*
 * Defines a sword-type weapon whose combat values come from an inline Tier, and whose three
 * overridden hooks each run the superclass behaviour first and then hand off to a procedure. Hits
 * and swings forward only the stack. The inventory tick forwards the holder for the in-hand case
 * and the stack for the every-tick case. Each hook returns what the superclass returned, so the
 * procedures cannot change the outcome through a return value.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.NormalNunchakuEntitySwingsItemProcedure;
import net.mcreator.themangonewadventmod.procedures.NormalNunchakuItemInHandTickProcedure;
import net.mcreator.themangonewadventmod.procedures.NormalNunchakuItemInInventoryTickProcedure;
import net.mcreator.themangonewadventmod.procedures.NormalNunchakuLivingEntityIsHitWithItemProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Fist weapon: a weak but very fast sword-type weapon (normal_nunchaku); its tier is inline and
 * has no repair ingredient. Procedures: NormalNunchakuEntitySwingsItem on each swing;
 * NormalNunchakuItemInHandTick on each tick while held; NormalNunchakuItemInInventoryTick on each
 * tick in the inventory; NormalNunchakuLivingEntityIsHitWithItem on hitting a mob.
 */
public class NormalNunchakuItem extends SwordItem {
	public NormalNunchakuItem() {
		// SwordItem adds the 2 to the tier's damage bonus. With the player's base attack speed of
		// 4, the -1.6f gives 2.4 attacks per second.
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
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// Runs after the superclass hit handling and receives only the stack; neither the target
		// nor the attacker is passed on.
		NormalNunchakuLivingEntityIsHitWithItemProcedure.execute(itemstack);
		return retval;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Only the selected slot triggers the in-hand procedure; the inventory procedure below
		// runs on every tick whatever the slot.
		if (selected) {
			NormalNunchakuItemInHandTickProcedure.execute(entity);
		}
		NormalNunchakuItemInInventoryTickProcedure.execute(itemstack);
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity) {
		boolean retval = super.onEntitySwing(itemstack, entity);
		NormalNunchakuEntitySwingsItemProcedure.execute(itemstack);
		return retval;
	}
}
