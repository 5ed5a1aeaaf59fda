package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.EmeraldlauncherItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * emeraldlauncher: a held item. Procedures: EmeraldlauncherItemInHandTick on each tick while held.
 */
public class EmeraldlauncherItem extends Item {
	public EmeraldlauncherItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		if (selected) {
			EmeraldlauncherItemInHandTickProcedure.execute(world, x, y, z, entity);
		}
	}
}
