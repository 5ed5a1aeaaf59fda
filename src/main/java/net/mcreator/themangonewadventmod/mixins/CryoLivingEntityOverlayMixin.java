/*
 * Hooks LivingEntityRenderer.render at three points. At start and end it opens and closes
 * FreezingRenderContext and FreezingVanillaPoseCache for the entity. Just before the last popPose,
 * if the entity is freezing, it draws the renderer's model again into a buffer textured with the
 * masked ice variant of the entity's texture. Because the overlay runs before popPose, it uses the
 * same pose stack transforms as the normal model draw, so the ice sits on the body.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.FreezingMaskedIceTextureCache;
import net.mcreator.themangonewadventmod.client.renderer.FreezingRenderContext;
import net.mcreator.themangonewadventmod.client.renderer.FreezingVanillaPoseCache;
import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntityRenderer.class, priority = 1200)
public abstract class CryoLivingEntityOverlayMixin<T extends LivingEntity, M extends EntityModel<T>> {

	/**
	 * Shadows the renderer's model field so the overlay can draw the same model instance the
	 * renderer just posed.
	 */
	@Shadow
	protected M f_115290_;

	/**
	 * Holds a freezing entity's rotations, and its model parts (ModelPartMowzieMatrixMixin), at the
	 * last unfrozen frame for this render.
	 */
	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"), require = 1)
	private void themangonewadventmod$beginFreezingPose(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
		FreezingRenderContext.begin(entity);
		FreezingVanillaPoseCache.beginEntityRender(entity);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("RETURN"), require = 1)
	private void themangonewadventmod$endFreezingPose(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
		// Closed in the reverse order of the begin hook, keeping the pose cache nested inside the
		// render context.
		FreezingVanillaPoseCache.endEntityRender(entity);
		FreezingRenderContext.end();
	}

	/**
	 * Targets the popPose call, so if render contains more than one, this hook runs before each of
	 * them.
	 */
	@Inject(
			method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V", shift = At.Shift.BEFORE),
			require = 1
	)
	private void themangonewadventmod$renderCryoOverlay(
			T entity,
			float entityYaw,
			float partialTick,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			CallbackInfo callbackInfo
	) {
		if (!FreezingMobEffect.isFreezing(entity)) {
			return;
		}

		if (entity.m_20145_()) {
			return;
		}

		// The texture comes from the renderer's own m_5478_ lookup, so the ice mask follows
		// whatever texture this entity currently uses.
		LivingEntityRenderer<T, M> renderer = (LivingEntityRenderer<T, M>) (Object) this;
		ResourceLocation sourceTexture = renderer.m_5478_(entity);
		ResourceLocation maskedIceTexture = FreezingMaskedIceTextureCache.get(sourceTexture);

		// A null cache result means no ice variant exists, and only the normal render happens.
		if (maskedIceTexture == null) {
			return;
		}

		RenderType renderType = RenderType.m_110473_(maskedIceTexture);
		VertexConsumer iceBuffer = bufferSource.m_6299_(renderType);

		// Colour is fixed at 1.0F for all channels, and OverlayTexture.f_118083_ replaces the
		// caller's overlay value for this pass.
		f_115290_.m_7695_(
				poseStack,
				iceBuffer,
				packedLight,
				OverlayTexture.f_118083_,
				1.0F,
				1.0F,
				1.0F,
				1.0F
		);
	}
}
