package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class GoldShieldRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double f = 0;
		double f1 = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// Same dash start as the buckler. The local variables above it are never used.
		if (entity.isShiftKeyDown()) {
			entity.getPersistentData().putDouble("dash_time", 10);
			entity.getPersistentData().putBoolean("dash_cd_done", false);
		}
	}
}
