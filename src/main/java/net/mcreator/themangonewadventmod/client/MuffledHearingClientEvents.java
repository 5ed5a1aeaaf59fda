package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Eases the muffle in and out while the local player has the muffled hearing effect.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MuffledHearingClientEvents {
	/**
	 * Change per client tick: a full fade in or out takes 10 ticks.
	 */
	private static final float STEP = 0.1F;

	/**
	 * 0 = normal hearing, 1 = fully muffled; read by the sound channel mixin.
	 */
	public static float muffleLerp = 0.0F;

	private MuffledHearingClientEvents() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Runs once per tick, in the END phase only.
		if (event.phase != TickEvent.Phase.END)
			return;
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// With no local player the target is 0, so any muffle fades out.
		float target = player != null && player.m_21023_(TheMangoNewAdventModModMobEffects.MUFFLED_HEARING.get()) ? 1.0F : 0.0F;
		// Each tick moves at most STEP toward the target and is clamped to land on exactly 0 or 1.
		// For example, 0.95 reaches 1 in one tick.
		if (muffleLerp < target)
			muffleLerp = Math.min(target, muffleLerp + STEP);
		else if (muffleLerp > target)
			muffleLerp = Math.max(target, muffleLerp - STEP);
		// Called every tick; setStrength skips values it has already applied.
		MuffledHearingAudio.setStrength(muffleLerp);
	}
}
