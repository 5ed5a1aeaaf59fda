/*
 * Adds an ice pass after RenderLayer.renderColoredCutoutModel draws a layer texture on a freezing
 * entity. It looks up the masked ice variant of that layer's own texture and draws the same model
 * again with it in white. Layers get ice matching their own texture, not the base body's.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.FreezingMaskedIceTextureCache;
import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RenderLayer.class, priority = 1200)
public abstract class CryoRenderLayerOverlayMixin {

	/**
	 * The target is static, so this injector is static too, and the entity comes only from its
	 * arguments.
	 */
	@Inject(method = "renderColoredCutoutModel", at = @At("RETURN"), require = 1)
	private static void themangonewadventmod$renderCryoTextureLayer(
			EntityModel<?> model,
			ResourceLocation sourceTexture,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			LivingEntity entity,
			float red,
			float green,
			float blue,
			CallbackInfo callbackInfo
	) {
		if (!FreezingMobEffect.isFreezing(entity)) {
			return;
		}

		if (entity.m_20145_()) {
			return;
		}

		// The key is the layer's texture, not the entity's main texture, so each layer needs its
		// own cache entry to show ice.
		ResourceLocation maskedIceTexture = FreezingMaskedIceTextureCache.get(sourceTexture);

		if (maskedIceTexture == null) {
			return;
		}

		RenderType renderType = RenderType.m_110473_(maskedIceTexture);
		VertexConsumer iceBuffer = bufferSource.m_6299_(renderType);

		// The model arrives as a wildcard type, so a raw reference is used to call m_7695_ without
		// a capture mismatch.
		@SuppressWarnings({"unchecked", "rawtypes"})
		EntityModel rawModel = model;

		rawModel.m_7695_(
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
