/*
 * Makes an item whose m_6883_ override gives the entity to
 * HottestAquaBastardSwordBladeItemInHandTickProcedure only while selected is true; every other
 * call does just the inherited work.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.HottestAquaBastardSwordBladeItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * hottest_aqua_bastard_sword_blade: a held item. Procedures:
 * HottestAquaBastardSwordBladeItemInHandTick on each tick while held.
 */
public class HottestAquaBastardSwordBladeItem extends Item {
	public HottestAquaBastardSwordBladeItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// When selected is false only super runs; itemstack, world and slot never reach the
		// procedure.
		if (selected) {
			HottestAquaBastardSwordBladeItemInHandTickProcedure.execute(entity);
		}
	}
}
