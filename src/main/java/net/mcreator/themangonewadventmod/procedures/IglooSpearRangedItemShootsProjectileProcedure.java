/*
 * Calls m_41774_(1) on the stack passed in; a null stack raises NullPointerException.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.item.ItemStack;

public class IglooSpearRangedItemShootsProjectileProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41774_(1);
	}
}
