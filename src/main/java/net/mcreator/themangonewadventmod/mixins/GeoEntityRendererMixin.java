/*
 * Adds extra layers, per-bone pose hooks and a gravity flip to each GeckoLib entity renderer. The
 * layers are added lazily on the first actuallyRender of each renderer instance. Every bone render
 * is bracketed by the Midas and freezing pose caches. actuallyRender applies the vertical flip at
 * its start and undoes it at its end, using the same three checks.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.FreezingGeoPoseCache;
import net.mcreator.themangonewadventmod.client.renderer.MidasGeoLayerInstaller;
import net.mcreator.themangonewadventmod.client.renderer.MidasGeoPoseCache;
import net.mcreator.themangonewadventmod.client.renderer.RadiationGeoLayer;
import net.mcreator.themangonewadventmod.client.renderer.UberChargeGeoLayer;
import net.mcreator.themangonewadventmod.network.MessageGravityReversal;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Mixin into GeckoLib's GeoEntityRenderer to add:
 * - A vertical flip of non-player living entities whose gravity is reversed
 * - Radiation, uber charge and Midas gold render layers
 * - The held bone pose of a mob frozen by Midas touch or by freezing
 */
@Mixin(value = GeoEntityRenderer.class, remap = false)
public abstract class GeoEntityRendererMixin {

	/**
	 * Set once the layers are added and never reset.
	 */
	@Unique
	private boolean themangonewadventmod$hasCustomLayers = false;

	@Unique
	private void themangonewadventmod$addCustomLayersOnce() {
		// The flag is kept per renderer instance, so each renderer gets the layers added once, on
		// its first render.
		if (themangonewadventmod$hasCustomLayers)
			return;
		themangonewadventmod$hasCustomLayers = true;

		// The cast goes through Object because the mixin class is not a subtype of the renderer at
		// compile time.
		GeoEntityRenderer self = (GeoEntityRenderer) (Object) this;
		self.addRenderLayer(new RadiationGeoLayer<>(self));
		self.addRenderLayer(new UberChargeGeoLayer<>(self));
		MidasGeoLayerInstaller.ensureInstalled(self);
	}

	@Inject(method = "renderRecursively", at = @At("HEAD"), remap = false)
	private void onBoneRenderPre(PoseStack poseStack, Entity animatable, GeoBone bone, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
			CallbackInfo callbackInfo) {
		// Called for every bone, re-renders included; isReRender is passed on so the caches can
		// decide for themselves.
		MidasGeoPoseCache.beforeBoneRender(animatable, bone, isReRender);
		FreezingGeoPoseCache.beforeBoneRender(animatable, bone, isReRender);
	}

	@Inject(method = "renderRecursively", at = @At("RETURN"), remap = false)
	private void onBoneRenderPost(PoseStack poseStack, Entity animatable, GeoBone bone, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
			CallbackInfo callbackInfo) {
		// Restored in reverse order of the HEAD calls.
		FreezingGeoPoseCache.afterBoneRender(animatable, bone);
		MidasGeoPoseCache.afterBoneRender(animatable, bone);
	}

	@Inject(method = "actuallyRender", at = @At("HEAD"), remap = false)
	private void onRenderPre(PoseStack poseStack, Entity animatable, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
			CallbackInfo callbackInfo) {
		themangonewadventmod$addCustomLayersOnce();

		// Only non-player living entities whose m_19879_() id is in the gravity-reversed set are
		// flipped.
		if (!(animatable instanceof LivingEntity living))
			return;
		if (living instanceof Player)
			return;
		if (!MessageGravityReversal.GRAVITY_REVERSED_ENTITIES.contains(living.m_19879_()))
			return;

		// Flip the model vertically within the entity's height
		float height = living.m_20206_();
		// Moving up by the height and then mirroring Y maps a model point at y to height minus y.
		// For a mob 2 blocks tall, the feet at 0 go to 2 and the top at 2 goes to 0, so the
		// flipped model stays in the same box.
		poseStack.m_85837_(0, height, 0);
		poseStack.m_85841_(1, -1, 1);
	}

	@Inject(method = "actuallyRender", at = @At("RETURN"), remap = false)
	private void onRenderPost(PoseStack poseStack, Entity animatable, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
			CallbackInfo callbackInfo) {
		// The same checks as at HEAD decide whether there is a flip to undo.
		if (!(animatable instanceof LivingEntity living))
			return;
		if (living instanceof Player)
			return;
		if (!MessageGravityReversal.GRAVITY_REVERSED_ENTITIES.contains(living.m_19879_()))
			return;

		// Restore the flip
		poseStack.m_85841_(1, -1, 1);
		poseStack.m_85837_(0, -living.m_20206_(), 0);
	}
}
