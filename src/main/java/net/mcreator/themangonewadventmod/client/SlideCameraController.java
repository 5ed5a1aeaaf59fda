/*
 * Lowers the camera smoothly while the local player slides. On each client tick, currentDrop moves
 * a fixed fraction of the way toward 0.68, or back toward 0. getCameraDrop then blends the
 * previous and current values by partial tick, so rendering is smooth between ticks.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class SlideCameraController {

	private static final float TARGET_DROP = 0.68F;
	private static final float ENTER_SPEED = 0.42F;
	private static final float EXIT_SPEED = 0.28F;

	private static float previousDrop = 0.0F;
	private static float currentDrop = 0.0F;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;

		// Saved before the update so getCameraDrop can interpolate from last tick's value.
		previousDrop = currentDrop;

		// With no player, both values reset, so the camera starts level next time.
		if (player == null) {
			currentDrop = 0.0F;
			previousDrop = 0.0F;
			return;
		}

		float target = isSliding(player) ? TARGET_DROP : 0.0F;
		// Lowering covers 0.42 of the remaining gap per tick, and rising covers 0.28; for example,
		// starting from 0, the first sliding tick gives 0.68 × 0.42 = 0.2856.
		float speed = target > currentDrop ? ENTER_SPEED : EXIT_SPEED;

		currentDrop = Mth.m_14179_(speed, currentDrop, target);

		// snap once close enough to avoid endless tiny steps
		if (Math.abs(currentDrop - target) < 0.002F)
			currentDrop = target;
	}

	public static float getCameraDrop(float partialTick) {
		return Mth.m_14179_(Mth.m_14036_(partialTick, 0.0F, 1.0F), previousDrop, currentDrop);
	}

	private static boolean isSliding(LocalPlayer player) {
		return SlideMovementSystem.isSliding(player);
	}
}
