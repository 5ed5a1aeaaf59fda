/*
 * Defines a sword item with a constant inline tier. Its per-tick inventory hook runs
 * CoiledNailItemInHandTickProcedure only when the stack is the selected one, passing the world,
 * the holder's coordinates and the holder itself.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.CoiledNailItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Nail: a sword-type weapon (coiled_nail); its tier is inline and has no repair ingredient.
 * Procedures: CoiledNailItemInHandTick on each tick while held.
 */
public class CoiledNailItem extends SwordItem {
	public CoiledNailItem() {
		// The 3 and -2.2f after the tier are the attack damage and attack speed modifiers that
		// SwordItem's constructor takes.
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
		}, 3, -2.2f, new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// The super call runs first, so the base item's per-tick behaviour happens whether or not
		// the procedure fires.
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The position is read from the entity on every call, before the selected check.
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// Only the selected flag decides whether the procedure runs. The slot number plays no part
		// in that choice.
		if (selected) {
			CoiledNailItemInHandTickProcedure.execute(world, x, y, z, entity);
		}
	}
}
