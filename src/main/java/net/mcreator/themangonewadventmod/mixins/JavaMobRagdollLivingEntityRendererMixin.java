/*
 * Applies the ragdoll pose in three steps during one render of a LivingEntityRenderer. The tail of
 * setupRotations adds the body tilt to the pose stack. Just before the model draws, the Java and
 * Citadel pose helpers write into the model and hand back snapshots. At render's return those
 * snapshots are restored and dropped. The snapshots live in fields on the renderer, so capture and
 * restore must happen within the same render call.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.mobragdoll.CitadelMobRagdollModelPose;
import net.mcreator.themangonewadventmod.client.mobragdoll.JavaMobRagdollModelPose;
import net.mcreator.themangonewadventmod.client.mobragdoll.UniversalMobRagdollRendererPose;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The ragdoll of a mob drawn with a vanilla-style (or Citadel) model, as
 * GeckoMobRagdollGeoEntityRendererMixin does for GeckoLib mobs: the body tilt goes on the pose
 * stack, the limbs onto the model parts, which are put back after the render.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class JavaMobRagdollLivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {
	/**
	 * The renderer's model, shadowed so that both pose helpers write into the same parts that
	 * renderToBuffer then draws.
	 */
	@Shadow
	protected M f_115290_;

	/**
	 * Set just before drawing and cleared at return, so outside a render call both snapshot fields
	 * are null.
	 */
	@Unique
	private JavaMobRagdollModelPose.Snapshot theMango$javaSnapshot;

	@Unique
	private CitadelMobRagdollModelPose.Snapshot theMango$citadelSnapshot;

	/**
	 * Placed at TAIL so the tilt is applied to the pose stack after the vanilla rotations. require
	 * = 1 makes a missing target fail the mixin.
	 */
	@Inject(method = "setupRotations(Lnet/minecraft/world/entity/LivingEntity;Lcom/mojang/blaze3d/vertex/PoseStack;FFF)V", at = @At("TAIL"), require = 1)
	private void theMango$tiltRagdollBody(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks, CallbackInfo ci) {
		UniversalMobRagdollRendererPose.apply(entity, poseStack, partialTicks);
	}

	/**
	 * After setupAnim, so the ragdoll limbs replace the animated ones.
	 */
	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", shift = At.Shift.BEFORE),
			require = 1)
	private void theMango$poseRagdollLimbs(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Both helpers are called for every entity this renderer draws, Java first, and each
		// returns its own snapshot.
		theMango$javaSnapshot = JavaMobRagdollModelPose.applyAndCapture(entity, f_115290_, partialTick);
		theMango$citadelSnapshot = CitadelMobRagdollModelPose.applyAndCapture(entity, f_115290_, partialTick);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("RETURN"), require = 1)
	private void theMango$restoreRagdollLimbs(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Put back in reverse order of the captures.
		CitadelMobRagdollModelPose.restore(theMango$citadelSnapshot);
		JavaMobRagdollModelPose.restore(theMango$javaSnapshot);
		// Cleared so the next render does not start with the previous entity's snapshot.
		theMango$citadelSnapshot = null;
		theMango$javaSnapshot = null;
	}
}
