/*
 * Lowers GeckoLib mobs whose ragdoll state is active for their m_20148_() key, and poses their
 * bones while they render. Each bone render call gets the ragdoll bone pose applied. At the root
 * bone the pose stack is also shifted down by a ground offset. The HEAD hook records on a
 * per-thread stack whether it pushed a pose, and the matching RETURN hook pops that record, which
 * keeps pose pushes and pops paired through the recursive bone calls.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.Deque;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollBonePose;
import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollRenderOffsets;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Mixin(value = GeoEntityRenderer.class, remap = false)
public abstract class GeckoMobRagdollGeoEntityRendererMixin {
	/**
	 * Holds one entry per running renderRecursively call on this thread. An entry of true means
	 * that call pushed the pose stack and its RETURN must pop it.
	 */
	@Unique
	private final ThreadLocal<Deque<Boolean>> theMango$groundFrames = ThreadLocal.withInitial(ArrayDeque::new);

	@Inject(method = "renderRecursively", at = @At("HEAD"), remap = false, require = 1)
	private void theMango$beginPerModelGroundOffset(PoseStack poseStack, Entity animatable, GeoBone bone,
			RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha, CallbackInfo callbackInfo) {
		// A value is pushed for every call, even when no pose was pushed, so each RETURN pops the
		// entry of its own call.
		boolean pushed = false;
		if (!isReRender && bone.getParent() == null && animatable instanceof LivingEntity livingEntity
				&& animatable instanceof GeoEntity && GeckoMobRagdollClientState.isActive(animatable.m_20148_())) {
			double downwardOffset = GeckoMobRagdollRenderOffsets.getDownwardOffset(livingEntity, bone, partialTick);
			// Offsets within 0.0001 count as zero and skip the push.
			if (Math.abs(downwardOffset) > 0.0001D) {
				poseStack.m_85836_();
				poseStack.m_85837_(0.0D, -downwardOffset, 0.0D);
				pushed = true;
			}
		}
		theMango$groundFrames.get().push(pushed);
	}

	@Inject(method = "renderRecursively", at = @At("RETURN"), remap = false, require = 1)
	private void theMango$endPerModelGroundOffset(PoseStack poseStack, Entity animatable, GeoBone bone,
			RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha, CallbackInfo callbackInfo) {
		Deque<Boolean> frames = theMango$groundFrames.get();
		if (frames.isEmpty())
			return;
		if (frames.pop()) {
			poseStack.m_85849_();
		}
		// Drops the thread-local once the outermost call has finished, so no deque is kept between
		// renders.
		if (frames.isEmpty()) {
			theMango$groundFrames.remove();
		}
	}

	@Inject(method = "renderRecursively", at = @At("HEAD"), remap = false, require = 1)
	private void theMango$applyGeckoMobRagdollBone(PoseStack poseStack, Entity animatable, GeoBone bone,
			RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha, CallbackInfo callbackInfo) {
		// Unlike the ground offset, this runs for every bone, not only the root.
		if (!isReRender && animatable instanceof LivingEntity livingEntity
				&& animatable instanceof GeoEntity && GeckoMobRagdollClientState.isActive(animatable.m_20148_())) {
			GeckoMobRagdollBonePose.apply(livingEntity, bone, partialTick);
			return;
		}
	}
}
