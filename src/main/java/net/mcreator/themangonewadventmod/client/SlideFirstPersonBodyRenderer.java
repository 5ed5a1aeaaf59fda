/*
 * Shows the player's own body in first person while sliding. Normal hand rendering is cancelled.
 * After entities are drawn, the player model is rendered once more at its interpolated position
 * relative to the camera, with the head and hat hidden and the other parts forced visible.
 * renderingBody marks this extra pass, which lets isRenderingBodyPass report it and lets the
 * pre-render handler hide the head again. All part flags it changes are saved before the pass and
 * restored after it.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class SlideFirstPersonBodyRenderer {

	private static boolean renderingBody = false;

	/**
	 * Reports whether the extra body pass in renderBody is currently running.
	 */
	public static boolean isRenderingBodyPass() {
		return renderingBody;
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;

		if (player == null)
			return;

		if (!isFirstPerson(mc))
			return;

		if (!isSliding(player))
			return;

		// Hands are hidden only when there is a player, the camera is first-person and the player
		// is sliding.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		// Only the extra body pass is affected; ordinary player renders keep their head.
		if (!renderingBody)
			return;

		// The renderer resets part visibility before this event, so the head is hidden again here.
		PlayerModel<?> model = event.getRenderer().m_7200_();
		model.f_102808_.f_104207_ = false;
		model.f_102809_.f_104207_ = false;
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		// Other stages are ignored, so the body is drawn once per frame at this stage.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
			return;
		}

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;

		if (player == null)
			return;

		if (!isFirstPerson(mc))
			return;

		if (!isSliding(player))
			return;

		// Skips if a body pass is already in progress.
		if (renderingBody)
			return;

		// Set just outside try/finally, so the flag is cleared even if rendering throws.
		renderingBody = true;
		try {
			renderBody(mc, player, event.getPartialTick(), event.getPoseStack());
		} finally {
			renderingBody = false;
		}
	}

	/**
	 * Nothing is drawn unless the dispatcher's renderer for this player is a PlayerRenderer.
	 */
	private static void renderBody(Minecraft mc, LocalPlayer player, float partialTick, PoseStack poseStack) {
		EntityRenderDispatcher dispatcher = mc.m_91290_();
		EntityRenderer<? super LocalPlayer> renderer = dispatcher.m_114382_(player);
		if (!(renderer instanceof PlayerRenderer playerRenderer))
			return;

		PlayerModel<?> model = playerRenderer.m_7200_();

		// Records each part's current visibility, so the finally block can put back exactly what
		// was there before.
		boolean headVisible = model.f_102808_.f_104207_;
		boolean hatVisible = model.f_102809_.f_104207_;

		boolean bodyVisible = model.f_102810_.f_104207_;
		boolean jacketVisible = model.f_103378_.f_104207_;

		boolean rightArmVisible = model.f_102811_.f_104207_;
		boolean leftArmVisible = model.f_102812_.f_104207_;

		boolean rightSleeveVisible = model.f_103375_.f_104207_;
		boolean leftSleeveVisible = model.f_103374_.f_104207_;

		boolean rightLegVisible = model.f_102813_.f_104207_;
		boolean leftLegVisible = model.f_102814_.f_104207_;

		boolean rightPantsVisible = model.f_103377_.f_104207_;
		boolean leftPantsVisible = model.f_103376_.f_104207_;

		// hide the head so it does not block the first-person camera
		model.f_102808_.f_104207_ = false;
		model.f_102809_.f_104207_ = false;

		model.f_102810_.f_104207_ = true;
		model.f_103378_.f_104207_ = true;

		model.f_102811_.f_104207_ = true;
		model.f_102812_.f_104207_ = true;
		model.f_103375_.f_104207_ = true;
		model.f_103374_.f_104207_ = true;

		model.f_102813_.f_104207_ = true;
		model.f_102814_.f_104207_ = true;
		model.f_103377_.f_104207_ = true;
		model.f_103376_.f_104207_ = true;

		// Position and yaw are blended between the previous and current tick by partialTick,
		// matching how the rest of the frame moves.
		double lerpX = Mth.m_14139_(partialTick, player.f_19790_, player.m_20185_());
		double lerpY = Mth.m_14139_(partialTick, player.f_19791_, player.m_20186_());
		double lerpZ = Mth.m_14139_(partialTick, player.f_19792_, player.m_20189_());

		Vec3 cameraPos = mc.f_91063_.m_109153_().m_90583_();
		float yaw = Mth.m_14189_(partialTick, player.f_19859_, player.m_146908_());

		MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

		poseStack.m_85836_();
		try {
			// The position is passed relative to the camera by subtracting the camera position.
			dispatcher.m_114384_(player, lerpX - cameraPos.f_82479_, lerpY - cameraPos.f_82480_, lerpZ - cameraPos.f_82481_, yaw, partialTick, poseStack, bufferSource,
					dispatcher.m_114394_(player, partialTick));

			// Called inside the try, before the finally block restores the part visibility.
			bufferSource.m_109911_();

		} finally {
			// Pops the pose pushed above and restores every part flag, even if rendering threw.
			poseStack.m_85849_();

			model.f_102808_.f_104207_ = headVisible;
			model.f_102809_.f_104207_ = hatVisible;

			model.f_102810_.f_104207_ = bodyVisible;
			model.f_103378_.f_104207_ = jacketVisible;

			model.f_102811_.f_104207_ = rightArmVisible;
			model.f_102812_.f_104207_ = leftArmVisible;
			model.f_103375_.f_104207_ = rightSleeveVisible;
			model.f_103374_.f_104207_ = leftSleeveVisible;

			model.f_102813_.f_104207_ = rightLegVisible;
			model.f_102814_.f_104207_ = leftLegVisible;
			model.f_103377_.f_104207_ = rightPantsVisible;
			model.f_103376_.f_104207_ = leftPantsVisible;
		}
	}

	private static boolean isFirstPerson(Minecraft mc) {
		return mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
	}

	private static boolean isSliding(LocalPlayer player) {
		return SlideMovementSystem.isSliding(player);
	}
}
