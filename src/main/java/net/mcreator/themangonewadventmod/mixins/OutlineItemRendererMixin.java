/*
 * Draws a colored outline for item stacks that MangoOutlineRenderState marks, at the head of each
 * ItemRenderer render call. Before vanilla draws the item, it renders it once more through
 * m_115143_ into a MangoOutlineBufferSource tinted with the stored color at full-bright light. One
 * of three paths is chosen: a flat sprite outline for Items.f_42713_ in GUI, an enlarged pose with
 * the original model when m_7521_ is true, or a MangoOutlineBakedModel shell otherwise. A
 * per-thread flag keeps the outline draw from being outlined again, and the stored scale is mapped
 * to pixel widths and scales by the helpers at the end.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.outline.MangoOutlineBakedModel;
import net.mcreator.themangonewadventmod.client.outline.MangoOutlineBufferSource;
import net.mcreator.themangonewadventmod.client.outline.MangoOutlineRenderState;
import net.mcreator.themangonewadventmod.client.outline.MangoOutlineSpriteBakedModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class OutlineItemRendererMixin {

	/**
	 * Per-thread so render calls on different threads do not see each other's flag; while true,
	 * the hook returns at once, so render calls made while drawing an outline are not outlined
	 * again.
	 */
	@Unique
	private static final ThreadLocal<Boolean> mangoNewAdventMod$renderingOutline =
			ThreadLocal.withInitial(() -> false);

	@Unique
	private static final ResourceLocation mangoNewAdventMod$TRIDENT_ITEM_SPRITE =
			new ResourceLocation("minecraft", "item/trident");

	@Inject(
			method = "render(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IILnet/minecraft/client/resources/model/BakedModel;)V",
			at = @At("HEAD")
	)
	private void mangoNewAdventMod$renderOutline(
			ItemStack stack,
			ItemDisplayContext displayContext,
			boolean leftHand,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedLight,
			int packedOverlay,
			BakedModel model,
			CallbackInfo callbackInfo
	) {
		if (mangoNewAdventMod$renderingOutline.get()) {
			return;
		}

		if (stack.m_41619_() || model == null) {
			return;
		}

		if (!MangoOutlineRenderState.hasOutline(stack)) {
			return;
		}

		int color = MangoOutlineRenderState.getColor(stack);
		float storedScale = MangoOutlineRenderState.getScale(stack);

		// Reset in the finally block so an exception during the outline draw cannot leave outlines
		// disabled for this thread.
		mangoNewAdventMod$renderingOutline.set(true);

		try {
			// Tested before m_7521_, so this GUI case uses the flat sprite path whatever the model
			// reports.
			if (mangoNewAdventMod$shouldUseFlatSpriteOutline(stack, displayContext)) {
				mangoNewAdventMod$renderForcedSpriteOutline(
						stack,
						displayContext,
						leftHand,
						poseStack,
						buffer,
						packedOverlay,
						model,
						color,
						storedScale,
						mangoNewAdventMod$TRIDENT_ITEM_SPRITE
				);
				return;
			}

			// When m_7521_ is true the original model is passed on unchanged and the outline comes
			// from a larger pose; otherwise the model is wrapped in a shell.
			if (model.m_7521_()) {
				mangoNewAdventMod$renderCustomRendererOutline(
						stack,
						displayContext,
						leftHand,
						poseStack,
						buffer,
						packedOverlay,
						model,
						color,
						storedScale
				);
			} else {
				mangoNewAdventMod$renderNormalBakedModelOutline(
						stack,
						displayContext,
						leftHand,
						poseStack,
						buffer,
						packedOverlay,
						model,
						color,
						storedScale
				);
			}
		} finally {
			mangoNewAdventMod$renderingOutline.set(false);
		}
	}

	@Unique
	private static boolean mangoNewAdventMod$shouldUseFlatSpriteOutline(
			ItemStack stack,
			ItemDisplayContext displayContext
	) {
		return displayContext == ItemDisplayContext.GUI
				&& stack.m_150930_(Items.f_42713_);
	}

	@Unique
	private void mangoNewAdventMod$renderForcedSpriteOutline(
			ItemStack stack,
			ItemDisplayContext displayContext,
			boolean leftHand,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedOverlay,
			BakedModel model,
			int color,
			float storedScale,
			ResourceLocation spriteLocation
	) {
		int outlinePixels = mangoNewAdventMod$getOutlinePixels(storedScale);

		BakedModel outlineModel = new MangoOutlineSpriteBakedModel(
				model,
				spriteLocation,
				outlinePixels
		);

		// The wrapping buffer carries the outline color, so the nested render draws in that color
		// into the caller's buffer.
		MultiBufferSource outlineBuffer = new MangoOutlineBufferSource(
				buffer,
				color
		);

		// full-bright light
		((ItemRenderer) (Object) this).m_115143_(
				stack,
				displayContext,
				leftHand,
				poseStack,
				outlineBuffer,
				15728880,
				packedOverlay,
				outlineModel
		);
	}

	@Unique
	private void mangoNewAdventMod$renderNormalBakedModelOutline(
			ItemStack stack,
			ItemDisplayContext displayContext,
			boolean leftHand,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedOverlay,
			BakedModel model,
			int color,
			float storedScale
	) {
		int outlinePixels = mangoNewAdventMod$getOutlinePixels(storedScale);
		float shellScale = mangoNewAdventMod$getShellScale(storedScale);

		// The shell model gets both the pixel width and the shell scale, e.g. a stored scale of
		// 1.30 gives 2 pixels and a shell scale of 1.12.
		BakedModel outlineModel = new MangoOutlineBakedModel(
				model,
				outlinePixels,
				shellScale
		);

		MultiBufferSource outlineBuffer = new MangoOutlineBufferSource(
				buffer,
				color
		);

		((ItemRenderer) (Object) this).m_115143_(
				stack,
				displayContext,
				leftHand,
				poseStack,
				outlineBuffer,
				15728880,
				packedOverlay,
				outlineModel
		);
	}

	@Unique
	private void mangoNewAdventMod$renderCustomRendererOutline(
			ItemStack stack,
			ItemDisplayContext displayContext,
			boolean leftHand,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedOverlay,
			BakedModel model,
			int color,
			float storedScale
	) {
		float scale = mangoNewAdventMod$getCustomRendererScale(storedScale);

		MultiBufferSource outlineBuffer = new MangoOutlineBufferSource(
				buffer,
				color
		);

		// m_85849_ in the finally block matches this call even when rendering throws, so the pose
		// change does not carry into vanilla's own draw of the item.
		poseStack.m_85836_();

		try {
			mangoNewAdventMod$scaleCustomRendererPose(
					poseStack,
					displayContext,
					scale
			);

			((ItemRenderer) (Object) this).m_115143_(
					stack,
					displayContext,
					leftHand,
					poseStack,
					outlineBuffer,
					15728880,
					packedOverlay,
					model
			);
		} finally {
			poseStack.m_85849_();
		}
	}

	@Unique
	private static void mangoNewAdventMod$scaleCustomRendererPose(
			PoseStack poseStack,
			ItemDisplayContext displayContext,
			float scale
	) {
		// GUI, GROUND and FIXED use the full scale; all other contexts use a smaller one, and both
		// are wrapped in m_252880_ by +0.5 before and -0.5 after.
		if (
				displayContext == ItemDisplayContext.GUI
						|| displayContext == ItemDisplayContext.GROUND
						|| displayContext == ItemDisplayContext.FIXED
		) {
			poseStack.m_252880_(0.5F, 0.5F, 0.5F);
			poseStack.m_85841_(scale, scale, scale);
			poseStack.m_252880_(-0.5F, -0.5F, -0.5F);

			return;
		}

		// Keeps 55% of the enlargement: a scale of 1.09 gives about 1.0495.
		float handScale = 1.0F + (scale - 1.0F) * 0.55F;

		poseStack.m_252880_(0.5F, 0.5F, 0.5F);
		poseStack.m_85841_(handScale, handScale, handScale);
		poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
	}

	@Unique
	private static int mangoNewAdventMod$getOutlinePixels(float storedScale) {
		// Thresholds map 1.38 or more to 3 pixels, 1.25 up to 1.38 to 2, and anything lower,
		// including 0 or negative values, to 1.
		if (storedScale >= 1.38F) {
			return 3;
		}

		if (storedScale >= 1.25F) {
			return 2;
		}

		return 1;
	}

	@Unique
	private static float mangoNewAdventMod$getShellScale(float storedScale) {
		// Clamped to 1.01 through 1.50 first, so the shell scale runs from 1.004 to 1.20; e.g. 2.0
		// gives 1.20 and 1.30 gives 1.12.
		float clamped =
				Math.max(1.01F, Math.min(storedScale, 1.50F));

		return 1.0F + (clamped - 1.0F) * 0.40F;
	}

	@Unique
	private static float mangoNewAdventMod$getCustomRendererScale(float storedScale) {
		float clamped =
				Math.max(1.01F, Math.min(storedScale, 1.50F));

		// Same clamp with a 0.30 factor, so the result runs from 1.003 to 1.15; e.g. 1.30 gives
		// 1.09.
		return 1.0F + (clamped - 1.0F) * 0.30F;
	}
}
