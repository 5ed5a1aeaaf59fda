/*
 * Lets outside render state take over how each ModelPart is placed and posed. At the head of
 * translateAndRotate, MowzieMatrixRenderState.apply may write its own transform and cancel the
 * vanilla one. Every render call is bracketed by FreezingVanillaPoseCache.beforePartRender at its
 * head and afterPartRender at its return, so the cache sees the part on both sides of drawing.
 * Each injection has require = 1, which makes Mixin fail at load if its target is not found, and
 * priority 350 sets this mixin's order among others on ModelPart.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.mobitem.MowzieMatrixRenderState;
import net.mcreator.themangonewadventmod.client.renderer.FreezingVanillaPoseCache;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelPart.class, priority = 350)
public abstract class ModelPartMowzieMatrixMixin {

	@Inject(method = "translateAndRotate", at = @At("HEAD"), cancellable = true, require = 1)
	private void mangoMowzie$useWorldMatrix(PoseStack poseStack, CallbackInfo ci) {
		// When apply returns true it owns the whole transform for this part, and vanilla's
		// translateAndRotate does not run at all.
		if (MowzieMatrixRenderState.apply((ModelPart) (Object) this, poseStack))
			ci.cancel();
	}

	/**
	 * Draws the part in the pose held for a freezing entity (CryoLivingEntityOverlayMixin opens the
	 * render) and puts the live pose back afterwards.
	 */
	@Inject(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", at = @At("HEAD"), require = 1)
	private void mangoFreezing$holdPose(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha, CallbackInfo ci) {
		FreezingVanillaPoseCache.beforePartRender((ModelPart) (Object) this);
	}

	/**
	 * Paired with the HEAD hook above; the pose cache relies on both halves running for each
	 * render call.
	 */
	@Inject(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", at = @At("RETURN"), require = 1)
	private void mangoFreezing$restorePose(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha, CallbackInfo ci) {
		FreezingVanillaPoseCache.afterPartRender((ModelPart) (Object) this);
	}
}
