/*
 * Tracks client-side input and timing for attacking with a WhirlwindAxeItem in both hands, and
 * exposes swing progress for rendering. Interaction-key events start swing countdowns. When the
 * use key is pressed at a living entity, they cancel the normal use action and send an offhand
 * attack request through WhirlwindDualAttackNetwork. The end-of-tick handler lifts the use-key
 * suppression on release, detects both keys newly held together, ends the recovery flag, and
 * counts both swing timers down by one. All state lives in static fields shared by both handlers
 * and read by the renderer through the getters.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.mcreator.themangonewadventmod.network.WhirlwindDualAttackNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WhirlwindDualAttackClientHandler {
	/**
	 * Swing lengths in client ticks; the progress getters divide elapsed ticks by these values.
	 */
	private static final int MAIN_SWING_DURATION = 7;
	private static final int OFF_SWING_DURATION = 7;

	/**
	 * Set when an offhand attack fires; while set, further use events are cancelled, so holding
	 * the use key gives a single offhand attack.
	 */
	private static boolean suppressRightClickUntilRelease = false;
	private static boolean dualInputLatch = false;
	private static boolean offhandRecoveryActive = false;
	private static int mainSwingTicks = 0;
	private static int offSwingTicks = 0;

	private WhirlwindDualAttackClientHandler() {
	}

	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null)
			return;

		// Leaving the dual-axe setup drops all state, so no stale swing or suppression carries
		// over to a later return.
		if (!isDualWhirlwind(player)) {
			suppressRightClickUntilRelease = false;
			dualInputLatch = false;
			offhandRecoveryActive = false;
			mainSwingTicks = 0;
			offSwingTicks = 0;
			return;
		}

		// Attacks are never cancelled here; the normal attack goes ahead and only the main-hand
		// swing timer is started.
		if (event.isAttack()) {
			if (mc.f_91077_ instanceof EntityHitResult entityHitResult
					&& entityHitResult.m_82443_() instanceof LivingEntity) {
				mainSwingTicks = MAIN_SWING_DURATION;
			}
			return;
		}

		if (!event.isUseItem())
			return;

		if (suppressRightClickUntilRelease) {
			event.setCanceled(true);
			event.setSwingHand(false);
			return;
		}

		if (mc.f_91077_ instanceof EntityHitResult entityHitResult
				&& entityHitResult.m_82443_() instanceof LivingEntity target) {

			// Cancelling with no hand swing replaces the normal item use on this target. The
			// offhand attack is requested from the server by entity id, after player.m_36334_() is
			// called.
			event.setCanceled(true);
			event.setSwingHand(false);
			suppressRightClickUntilRelease = true;

			offSwingTicks = OFF_SWING_DURATION;
			offhandRecoveryActive = true;
			player.m_36334_();

			WhirlwindDualAttackNetwork.sendOffhandAttack(target.m_19879_());
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null) {
			suppressRightClickUntilRelease = false;
			dualInputLatch = false;
			offhandRecoveryActive = false;
			mainSwingTicks = 0;
			offSwingTicks = 0;
			return;
		}

		boolean holdingAttack = mc.f_91066_.f_92096_.m_90857_();
		boolean holdingUse = mc.f_91066_.f_92095_.m_90857_();

		// Releasing the use key is the only place the suppression is lifted.
		if (!holdingUse) {
			suppressRightClickUntilRelease = false;
		}

		boolean dualInputNow = isDualWhirlwind(player)
				&& holdingAttack
				&& holdingUse
				&& mc.f_91077_ instanceof EntityHitResult entityHitResult
				&& entityHitResult.m_82443_() instanceof LivingEntity;

		// The latch fires once per press of both keys together. Both swings restart on the first
		// tick they are held on a living target, and restart again only after a key is let go or
		// the target is lost.
		if (dualInputNow) {
			if (!dualInputLatch) {
				mainSwingTicks = MAIN_SWING_DURATION;
				offSwingTicks = OFF_SWING_DURATION;
				offhandRecoveryActive = true;
				dualInputLatch = true;
			}
		} else {
			dualInputLatch = false;
		}

		// Recovery ends when the dual setup is gone or player.m_36403_(1.0F) reaches 0.999, which
		// is treated as full.
		if (offhandRecoveryActive
				&& (!isDualWhirlwind(player) || player.m_36403_(1.0F) >= 0.999F)) {
			offhandRecoveryActive = false;
		}

		// Countdowns run after the starts above, so a swing started in this tick already reads 6
		// ticks left afterwards.
		if (mainSwingTicks > 0)
			mainSwingTicks--;
		if (offSwingTicks > 0)
			offSwingTicks--;
	}

	/**
	 * Returns -1 when no swing is running, which the renderer reads as "no pose"; otherwise
	 * returns the elapsed fraction clamped to 0..1. With 6 ticks left and partialTick 0.5, elapsed
	 * is 1.5 and progress is 1.5/7 ≈ 0.21.
	 */
	public static float getMainSwingProgress(float partialTick) {
		if (mainSwingTicks <= 0)
			return -1.0F;
		float elapsed = (float) (MAIN_SWING_DURATION - mainSwingTicks) + partialTick;
		return Mth.m_14036_(elapsed / (float) MAIN_SWING_DURATION, 0.0F, 1.0F);
	}

	public static float getOffSwingProgress(float partialTick) {
		if (offSwingTicks <= 0)
			return -1.0F;
		float elapsed = (float) (OFF_SWING_DURATION - offSwingTicks) + partialTick;
		return Mth.m_14036_(elapsed / (float) OFF_SWING_DURATION, 0.0F, 1.0F);
	}

	public static boolean isOffhandRecoveryActive() {
		return offhandRecoveryActive;
	}

	/**
	 * Both hands must hold the axe item; holding it in either hand alone counts as not dual.
	 */
	private static boolean isDualWhirlwind(LocalPlayer player) {
		return player.m_21205_().m_41720_() instanceof WhirlwindAxeItem
				&& player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;
	}
}
