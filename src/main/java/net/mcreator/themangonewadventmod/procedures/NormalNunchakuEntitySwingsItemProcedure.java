/*
 * Resets the swung stack's nunchaku_swings tag to 10, restarting the countdown that drives its
 * property value.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.item.ItemStack;

public class NormalNunchakuEntitySwingsItemProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128347_("nunchaku_swings", 10);
	}
}
