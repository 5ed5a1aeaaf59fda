/*
 * Makes an item whose m_6883_ override runs HottestIronHoldSmithingTongsItemInHandTickProcedure
 * with the entity, gated on the selected flag, after the inherited tick work.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.HottestIronHoldSmithingTongsItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * hottest_iron_hold_smithing_tongs: a held item. Procedures:
 * HottestIronHoldSmithingTongsItemInHandTick on each tick while held.
 */
public class HottestIronHoldSmithingTongsItem extends Item {
	public HottestIronHoldSmithingTongsItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Without this check the procedure would fire for the stack in any slot; only the entity
		// is forwarded, not the stack or world.
		if (selected) {
			HottestIronHoldSmithingTongsItemInHandTickProcedure.execute(entity);
		}
	}
}
