/*
 * A sneaking right-click starts a dash by setting dash_time to 10, which the per-tick dash handler
 * then counts down.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class GoldBucklerRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.isShiftKeyDown()) {
			entity.getPersistentData().putDouble("dash_time", 10);
			entity.getPersistentData().putBoolean("dash_cd_done", false);
		}
	}
}
