/*
 * A sneaking right-click arms a ten-tick dash through the dash_time counter in the player's
 * persistent data.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class GoldShieldRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Same dash start as the buckler.
		if (entity.isShiftKeyDown()) {
			entity.getPersistentData().putDouble("dash_time", 10);
			entity.getPersistentData().putBoolean("dash_cd_done", false);
		}
	}
}
