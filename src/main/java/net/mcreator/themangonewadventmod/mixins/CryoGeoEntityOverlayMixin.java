/*
 * Draws a second ice pass after GeckoLib's GeoEntityRenderer finishes actuallyRender for a living,
 * animatable entity that FreezingMobEffect reports as freezing. That pass renders the same baked
 * model again with a masked ice texture derived from the entity's own texture. It goes through
 * reRender on the same renderer, so the nested call would reach this hook again. A thread-local
 * flag and the isReRender argument stop the overlay from nesting.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.FreezingMaskedIceTextureCache;
import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Mixin(value = GeoEntityRenderer.class, remap = false, priority = 1200)
public abstract class CryoGeoEntityOverlayMixin {

	// Guards against recursing into this overlay while the ice pass itself is being rendered
	@Unique
	private static final ThreadLocal<Boolean> THEMANGONEWADVENTMOD_CRYO_RERENDER =
			ThreadLocal.withInitial(() -> false);

	/**
	 * Injected at RETURN so the ice is drawn over the fully rendered entity, reusing the pose
	 * stack and buffer source of that call.
	 */
	@Inject(method = "actuallyRender", at = @At("RETURN"), remap = false)
	private void themangonewadventmod$renderCryoGeoOverlay(
			PoseStack poseStack,
			Entity entity,
			BakedGeoModel bakedModel,
			RenderType renderType,
			MultiBufferSource bufferSource,
			VertexConsumer buffer,
			boolean isReRender,
			float partialTick,
			int packedLight,
			int packedOverlay,
			float red,
			float green,
			float blue,
			float alpha,
			CallbackInfo callbackInfo
	) {
		// Passes already flagged as re-renders are ignored, so the overlay is added at most once
		// per top-level render.
		if (isReRender) {
			return;
		}

		if (THEMANGONEWADVENTMOD_CRYO_RERENDER.get()) {
			return;
		}

		if (!(entity instanceof LivingEntity living)) {
			return;
		}

		// The entity itself must be the GeoAnimatable, because it is what the renderer's texture
		// lookup and reRender take.
		if (!(entity instanceof GeoAnimatable animatable)) {
			return;
		}

		if (!FreezingMobEffect.isFreezing(living)) {
			return;
		}

		if (living.m_20145_()) {
			return;
		}

		GeoEntityRenderer renderer = (GeoEntityRenderer) (Object) this;
		ResourceLocation sourceTexture = renderer.getTextureLocation(animatable);
		ResourceLocation maskedIceTexture = FreezingMaskedIceTextureCache.get(sourceTexture);

		// A null from the cache means this texture has no ice variant, and the entity renders
		// without the overlay.
		if (maskedIceTexture == null) {
			return;
		}

		RenderType iceRenderType = RenderType.m_110473_(maskedIceTexture);

		// Set before reRender so that, when the nested actuallyRender returns into this hook, the
		// flag check returns early instead of recursing.
		THEMANGONEWADVENTMOD_CRYO_RERENDER.set(true);

		try {
			// White with full alpha (all 1.0F) shows the ice texture's own colours, ignoring the
			// red, green, blue and alpha tint passed to the original call.
			renderer.reRender(
					bakedModel,
					poseStack,
					bufferSource,
					animatable,
					iceRenderType,
					bufferSource.m_6299_(iceRenderType),
					partialTick,
					packedLight,
					packedOverlay,
					1.0F,
					1.0F,
					1.0F,
					1.0F
			);
		} finally {
			// Cleared in finally so an exception inside reRender cannot leave the flag set and
			// suppress the overlay on every later render on this thread.
			THEMANGONEWADVENTMOD_CRYO_RERENDER.set(false);
		}
	}
}
