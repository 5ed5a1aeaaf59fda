/*
 * Overrides the arm poses of the local player's model just before it renders, when both hands hold
 * a WhirlwindAxeItem. It reads main-hand and offhand swing progress from
 * WhirlwindDualAttackClientHandler. It maps each hand to the right or left arm by the player's
 * main-arm side, then poses only the arms with an active swing. Other players keep normal
 * rendering.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WhirlwindDualSwingRenderHandler {
	private WhirlwindDualSwingRenderHandler() {
	}

	@SubscribeEvent
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		if (!(event.getEntity() instanceof AbstractClientPlayer player)) {
			return;
		}

		// Only the local player is posed, because the swing timers are single static values for
		// this client.
		if (Minecraft.m_91087_().f_91074_ != player) {
			return;
		}

		if (!(player.m_21205_().m_41720_() instanceof WhirlwindAxeItem)) {
			return;
		}
		if (!(player.m_21206_().m_41720_() instanceof WhirlwindAxeItem)) {
			return;
		}

		PlayerModel<AbstractClientPlayer> model = event.getRenderer().m_7200_();
		float partialTick = event.getPartialTick();

		float mainProgress = WhirlwindDualAttackClientHandler.getMainSwingProgress(partialTick);
		float offProgress = WhirlwindDualAttackClientHandler.getOffSwingProgress(partialTick);

		HumanoidArm mainArm = player.m_5737_();
		HumanoidArm offArm = mainArm.m_20828_();

		// A negative progress is the getter's no-swing signal, so that arm keeps the pose it
		// already had.
		if (mainProgress >= 0.0F) {
			applySwing(mainArm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_, mainProgress, mainArm);
		}

		if (offProgress >= 0.0F) {
			applySwing(offArm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_, offProgress, offArm);
		}

		// Copies the final arm rotations onto the paired model parts so they follow the changed
		// arms.
		model.f_103375_.m_104315_(model.f_102811_);
		model.f_103374_.m_104315_(model.f_102812_);
	}

	/**
	 * Swing takes the square root of progress, so the arm rises quickly early, and both curves
	 * return to zero at progress 1. At progress 0.5, swing ≈ sin(0.707π) ≈ 0.80 and sweep = 1,
	 * which gives x ≈ -1.62, and for the right arm y = -1.05 and z ≈ -0.18. Direction mirrors y
	 * and z for the left arm.
	 */
	private static void applySwing(ModelPart arm, float progress, HumanoidArm side) {
		float swing = Mth.m_14031_(Mth.m_14116_(progress) * (float) Math.PI);
		float sweep = Mth.m_14031_(progress * (float) Math.PI);
		float direction = side == HumanoidArm.RIGHT ? -1.0F : 1.0F;

		arm.f_104203_ = -0.55F - swing * 1.35F;
		arm.f_104204_ = direction * sweep * 1.05F;
		arm.f_104205_ = direction * swing * 0.22F;
	}
}
