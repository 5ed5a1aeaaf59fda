/*
 * Maps the stack's TeamModeNum tag to a property value: 1 and 2 pass through, and any other value,
 * such as 3, gives 0.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.item.ItemStack;

public class MangoTeamStickPropertyValueProviderProcedure {
	public static double execute(ItemStack itemstack) {
		if (itemstack.m_41784_().m_128459_("TeamModeNum") == 1) {
			return 1;
		} else if (itemstack.m_41784_().m_128459_("TeamModeNum") == 2) {
			return 2;
		}
		return 0;
	}
}
