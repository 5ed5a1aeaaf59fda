/*
 * Stacks up to 64, and on each inventory tick where it is the selected item it calls a procedure
 * with the entity.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.VeryHeatedIronIngotItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * very_heated_iron_ingot: a held item. Procedures: VeryHeatedIronIngotItemInHandTick on each tick
 * while held.
 */
public class VeryHeatedIronIngotItem extends Item {
	public VeryHeatedIronIngotItem() {
		super(new Item.Properties().m_41487_(64));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// The base tick always runs; the procedure call depends only on selected, with no side
		// check.
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (selected) {
			VeryHeatedIronIngotItemInHandTickProcedure.execute(entity);
		}
	}
}
