/*
 * Draws a wavy trail of 15 afterimages behind the entity on the client each tick, except when the
 * entity is the local player viewed in first person.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.client.ParticleHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ShadowmanOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putString("TMNTteam", "ester_eggs");

		if (entity.level().isClientSide && entity instanceof LivingEntity living) {

			// 只排除本地的 FirstPerson
			if (living instanceof Player player) {
				Minecraft mc = Minecraft.getInstance();
				if (mc.options.getCameraType().isFirstPerson() && mc.player == player) {
					return;
				}
			}

			// Game time sets the phase of the vertical sway, so the trail moves from tick to tick;
			// each later image adds 0.3 to the phase, putting neighbours out of step.
			long time = entity.level().getGameTime();
			int trailLength = 15;

			for (int i = 0; i < trailLength; i++) {
				double progress = (double) i / trailLength;

				Vec3 look = living.getLookAngle();

				// Images run from 0.3 to 2.4 blocks back from the entity's previous-tick position,
				// opposite its look direction. Their size argument grows from 3 to 10, because i /
				// 2 is integer division.
				double offset = 0.3 + i * 0.15;
				double waveTime = time * 0.1 + i * 0.3;
				double waveY = Math.sin(waveTime) * 0.3;

				double ax = living.xOld - look.x * offset;
				double ay = living.yOld - look.y * offset + waveY;
				double az = living.zOld - look.z * offset;

				ParticleHelper.createAfterimage(living, 255, 255, 255, true, 3 + (i / 2), ax, ay, az);
			}
		}
	}
}
