/*
 * Reports 1 while nunchaku_swings is at least 1 and 0 otherwise, turning the countdown into a
 * two-state value.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.item.ItemStack;

public class NormalNunchakuPropertyValueProviderProcedure {
	public static double execute(ItemStack itemstack) {
		if (itemstack.m_41784_().m_128459_("nunchaku_swings") >= 1) {
			return 1;
		}
		return 0;
	}
}
