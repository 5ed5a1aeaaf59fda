/*
 * Each client tick, while the local player rides a GrabTestMobEntity, this sets the
 * third-person-back camera and a forced standing pose. Once the player stops riding, the earlier
 * camera type is put back and the forced pose is cleared. cameraApplied makes the camera switch
 * happen once per grab, so previousCameraType keeps the player's own choice, not the forced one.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class GrabClientEventHandler {

	private static boolean cameraApplied = false;
	private static CameraType previousCameraType;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;

		Entity vehicle = mc.f_91074_.m_20202_();
		boolean isGrabbed = vehicle instanceof GrabTestMobEntity;

		if (isGrabbed) {
			if (!cameraApplied) {
				previousCameraType = mc.f_91066_.m_92176_();
				mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
				cameraApplied = true;
			}
			mc.f_91074_.setForcedPose(Pose.STANDING);
		} else {
			if (cameraApplied) {
				mc.f_91066_.m_92157_(previousCameraType);
				cameraApplied = false;
			}
			// This runs on every tick when the player is not grabbed, so a forced pose set
			// anywhere else is cleared as well.
			mc.f_91074_.setForcedPose(null);
		}
	}
}
