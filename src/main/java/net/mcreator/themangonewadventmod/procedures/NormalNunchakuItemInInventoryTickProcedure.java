/*
 * Counts nunchaku_swings down by one per call and stops at 0, so a value of 10 reaches 0 after ten
 * calls.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.item.ItemStack;

public class NormalNunchakuItemInInventoryTickProcedure {
	public static void execute(ItemStack itemstack) {
		if (itemstack.m_41784_().m_128459_("nunchaku_swings") > 0) {
			itemstack.m_41784_().m_128347_("nunchaku_swings", (itemstack.m_41784_().m_128459_("nunchaku_swings") - 1));
		}
	}
}
