/*
 * Landing a hit resets nunchaku_swings to 10, the same as a swing does.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.item.ItemStack;

public class NormalNunchakuLivingEntityIsHitWithItemProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128347_("nunchaku_swings", 10);
	}
}
