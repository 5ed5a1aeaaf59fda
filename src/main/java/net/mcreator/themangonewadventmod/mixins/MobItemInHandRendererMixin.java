/*
 * Changes how held items are drawn for mobs. For any AbstractIllager, the whole ItemInHandLayer
 * render is cancelled at its head, so that layer draws no items for illagers. For other mobs, the
 * pose stack is transformed just before renderItem. A whirlwind axe gets a fixed turn while the
 * mob's spin is active. Otherwise the current MobItemAnimationHandler frame supplies either a
 * Mowzie geo transform or a sampled rotation pose. Empty stacks are left untouched. So are items
 * that MobItemClassifier marks as existing-system items or mango guns.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.mobitem.MobWhirlwindSpinVisual;
import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemInHandLayer.class, priority = 350)
public abstract class MobItemInHandRendererMixin {

	@Inject(
			method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/world/entity/LivingEntity;FFFFFF)V",
			at = @At("HEAD"),
			cancellable = true,
			require = 1
	)
	private void mangoMobItem$replaceIllagerVanillaHands(PoseStack poseStack, MultiBufferSource buffer,
			int packedLight, LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTick,
			float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		// Only illagers are cancelled; all other entities reach the normal layer render.
		if (entity instanceof AbstractIllager) {
			ci.cancel();
		}
	}

	@Inject(
			method = "renderArmWithItem",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;"
							+ "renderItem(Lnet/minecraft/world/entity/LivingEntity;"
							+ "Lnet/minecraft/world/item/ItemStack;"
							+ "Lnet/minecraft/world/item/ItemDisplayContext;"
							+ "ZLcom/mojang/blaze3d/vertex/PoseStack;"
							+ "Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
					shift = At.Shift.BEFORE
			),
			require = 1
	)
	private void mangoMobItem$transformHeldItem(LivingEntity entity, ItemStack stack,
			ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		if (!(entity instanceof Mob mob)) { return; }
		// Illagers are left alone here as well, matching the cancel above.
		if (entity instanceof AbstractIllager) { return; }
		if (stack.m_41619_()) { return; }
		// The spin turn returns right away, so animation frames never apply to a spinning
		// whirlwind axe.
		if (MobWhirlwindSpinVisual.isSpinActive(mob) && MobWhirlwindAxeHandler.isWhirlwindAxe(stack)) {
			// The left and right arms turn by opposite signs.
			float yaw = arm == HumanoidArm.LEFT ? -45.0F : 45.0F;
			poseStack.m_252781_(Axis.f_252403_.m_252977_(yaw));
			return;
		}
		if (MobItemClassifier.isExistingSystemItem(stack)) { return; }
		if (MobItemClassifier.isMangoGun(stack)) { return; }
		Minecraft mc = Minecraft.m_91087_();
		// This method receives no partial tick, so it is read from the client.
		float partialTick = mc.m_91296_();
		MobItemAnimationHandler.AnimationFrame frame = MobItemAnimationHandler.resolve(entity, partialTick);
		if (frame == null) { return; }
		String part = arm == HumanoidArm.LEFT ? "leftItem" : "rightItem";
		boolean mirroredFallback = false;
		// If the animation has no track for this arm, the rightItem track is used, and the result
		// is mirrored when the arm is left. For example, a left arm with only rightItem present
		// gives part rightItem and mirroredFallback true. With neither track, nothing changes.
		if (!MobItemAnimationHandler.hasTrack(frame.animation(), part)) {
			if (!MobItemAnimationHandler.hasTrack(frame.animation(), "rightItem")) { return; }
			part = "rightItem";
			mirroredFallback = arm == HumanoidArm.LEFT;
		}
		if (MobItemAnimationHandler.isMowzieGeoAnimation(frame.animation())) {
			boolean left = arm == HumanoidArm.LEFT;
			// The base offset is a sixteenth toward the arm's side, -0.125 on y and 0.625 on z. It
			// is applied before the two fixed turns.
			poseStack.m_252880_((left ? 1.0F : -1.0F) / 16.0F, -0.125F, 0.625F);
			poseStack.m_252781_(Axis.f_252436_.m_252977_(-180.0F));
			poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
			MobItemAnimationHandler.MowzieHeldItemTransform transform = MobItemAnimationHandler
					.mowzieHeldItemTransform(frame, part, mirroredFallback);
			// A null transform leaves the base offset and turns already applied.
			if (transform == null) {
				return;
			}
			// Transform offsets are divided by 16, so 8 becomes 0.5.
			poseStack.m_252880_(
					transform.x() / 16.0F,
					transform.y() / 16.0F,
					transform.z() / 16.0F);
			poseStack.m_252781_(
					new Quaternionf(transform.qx(), transform.qy(), transform.qz(), transform.qw()));
			// Scaling is applied only when some axis differs from 1.
			if (transform.scaleX() != 1.0F || transform.scaleY() != 1.0F || transform.scaleZ() != 1.0F) {
				poseStack.m_85841_(transform.scaleX(), transform.scaleY(), transform.scaleZ());
			}
			// This -90 is on the same axis as the earlier 90 turn, so the animation transform sits
			// between the two.
			poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
			return;
		}
		// Pose.zero() is the fallback passed to sample.
		MobItemAnimationHandler.Pose itemPose = MobItemAnimationHandler.sample(
				frame.animation(),
				part,
				frame.tick(),
				MobItemAnimationHandler.Pose.zero());
		float x = itemPose.x();
		float yaw = itemPose.yaw();
		float roll = itemPose.roll();
		// Mirroring flips the sign of x, yaw and roll; pitch keeps its sign.
		if (mirroredFallback) {
			x = -x;
			yaw = -yaw;
			roll = -roll;
		}
		// Rotations are applied as roll, then yaw, then pitch. A zero angle is skipped.
		if (roll != 0.0F) poseStack.m_252781_(Axis.f_252403_.m_252961_(roll));
		if (yaw != 0.0F) poseStack.m_252781_(Axis.f_252436_.m_252961_(yaw));
		if (itemPose.pitch() != 0.0F) poseStack.m_252781_(Axis.f_252529_.m_252961_(itemPose.pitch()));
	}

}
