/*
 * Runs a procedure with the holding entity on each inventory tick while this one-per-stack item is
 * the selected one.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.UnstableAquaBastardSwordBladeItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * unstable_aqua_bastard_sword_blade: a held item. Procedures:
 * UnstableAquaBastardSwordBladeItemInHandTick on each tick while held.
 */
public class UnstableAquaBastardSwordBladeItem extends Item {
	public UnstableAquaBastardSwordBladeItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// The base tick runs first, and the procedure is then called only when selected is true;
		// the stack, world and slot are not passed on.
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (selected) {
			UnstableAquaBastardSwordBladeItemInHandTickProcedure.execute(entity);
		}
	}
}
