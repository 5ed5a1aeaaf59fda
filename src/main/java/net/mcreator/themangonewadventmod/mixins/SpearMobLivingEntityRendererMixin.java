/*
 * Poses the arms of supported mobs holding a BaseSpearItem for one render call of
 * LivingEntityRenderer, then puts the model back. At the head of render an empty entry goes onto a
 * per-thread stack. Just before renderToBuffer, applyPose snapshots the arms, writes a charge or
 * jab pose sampled from SpearMobAnimationSampler, and swaps that entry for the snapshot. At return
 * the entry is popped and any snapshot restored. The model is a final field reused for every
 * entity this renderer draws, so without the restore the spear pose would stay on it after this
 * call.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.mcreator.themangonewadventmod.client.SpearMobAnimationSampler;
import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntityRenderer.class, priority = 400)
public abstract class SpearMobLivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {

	/**
	 * The model drawn by render; its class decides whether the illager or the plain humanoid path
	 * poses the arms.
	 */
	@Shadow @Final protected M f_115290_;

	// One entry per nested render call; an empty array means nothing has to be restored
	@Unique
	private static final ThreadLocal<Deque<Object[]>> MANGO_SPEAR_FRAMES = ThreadLocal.withInitial(ArrayDeque::new);

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At("HEAD"), require = 1)
	private void mango$beginFrame(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Pushed for every render call, posed or not, so the pop at RETURN takes the entry of its
		// own call even when render calls nest.
		MANGO_SPEAR_FRAMES.get().push(new Object[0]);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", shift = At.Shift.BEFORE),
			require = 1)
	private void mango$applyPose(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Only a Mob that isSupportedSpearMob accepts, and whose m_21205_() stack holds a
		// BaseSpearItem, is posed; any other entity keeps the empty entry, so nothing is restored
		// for it.
		if (!(entity instanceof Mob mob)
				|| !SpearMobCombatHandler.isSupportedSpearMob(mob)
				|| !(entity.m_21205_().m_41720_() instanceof BaseSpearItem spear))
			return;

		Object[] snapshot;
		// The illager path needs both an AbstractIllager entity and an IllagerModel; other
		// HumanoidModel users take the plain path, and any other model is left untouched.
		if (entity instanceof AbstractIllager && this.f_115290_ instanceof IllagerModel)
			snapshot = mango$applyIllager(entity, spear, this.f_115290_, partialTick);
		else if (this.f_115290_ instanceof HumanoidModel)
			snapshot = mango$applyNormalHumanoid(entity, spear, this.f_115290_, partialTick);
		else
			return;

		// Replaces the empty entry pushed at HEAD with the snapshot, so the RETURN handler of this
		// same call restores these parts.
		Deque<Object[]> frames = MANGO_SPEAR_FRAMES.get();
		if (!frames.isEmpty()) {
			frames.pop();
			frames.push(snapshot);
		}
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At("RETURN"), require = 1)
	private void mango$finishFrame(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		Deque<Object[]> frames = MANGO_SPEAR_FRAMES.get();
		if (!frames.isEmpty()) {
			Object[] snapshot = frames.pop();
			if (snapshot.length > 0)
				mango$restore(snapshot);
		}
		// Once the outermost call has finished, the thread's deque is dropped rather than kept.
		if (frames.isEmpty())
			MANGO_SPEAR_FRAMES.remove();
	}

	@Unique
	private static Object[] mango$applyNormalHumanoid(LivingEntity entity, BaseSpearItem spear, EntityModel<?> entityModel, float partialTick) {
		// The snapshot is taken before any field changes; crossedArms is null here, so restore
		// skips index 17.
		HumanoidModel<?> humanoid = (HumanoidModel<?>) entityModel;
		ModelPart rightArm = humanoid.f_102811_;
		ModelPart leftArm = humanoid.f_102812_;
		Object[] snapshot = mango$snapshot(rightArm, leftArm, null);
		HumanoidArm mainArm = entity.m_5737_();
		ModelPart spearArm = mainArm == HumanoidArm.RIGHT ? rightArm : leftArm;
		boolean mirror = mainArm == HumanoidArm.LEFT;
		// When m_6117_() is true and the m_21211_() stack holds a BaseSpearItem, the charge pose
		// wins and the jab is skipped for this frame.
		if (entity.m_6117_() && entity.m_21211_().m_41720_() instanceof BaseSpearItem) {
			mango$applyCharge(entity, spear, spearArm, mirror);
			return snapshot;
		}
		float attackProgress = entity.m_21324_(partialTick);
		// A progress at or below 0.001 leaves the model's own arm pose in place.
		if (attackProgress > 0.001F)
			mango$applyJab(spearArm, mirror, attackProgress);
		return snapshot;
	}

	@Unique
	private static Object[] mango$applyIllager(LivingEntity entity, BaseSpearItem spear, EntityModel<?> entityModel, float partialTick) {
		IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) entityModel;
		ModelPart rightArm = accessor.mango$getRightArm();
		ModelPart leftArm = accessor.mango$getLeftArm();
		ModelPart crossedArms = accessor.mango$getCrossedArms();
		Object[] snapshot = mango$snapshot(rightArm, leftArm, crossedArms);
		// Hides the crossed-arms part and shows both arms so the posed spear arm is drawn; the
		// snapshot taken just before lets restore undo all three visibility flags.
		crossedArms.f_104207_ = false;
		rightArm.f_104207_ = true;
		leftArm.f_104207_ = true;
		HumanoidArm mainArm = entity.m_5737_();
		ModelPart spearArm = mainArm == HumanoidArm.RIGHT ? rightArm : leftArm;
		boolean mirror = mainArm == HumanoidArm.LEFT;
		if (entity.m_6117_() && entity.m_21211_().m_41720_() instanceof BaseSpearItem) {
			mango$applyCharge(entity, spear, spearArm, mirror);
			return snapshot;
		}
		float attackProgress = entity.m_21324_(partialTick);
		if (attackProgress > 0.001F)
			mango$applyJab(spearArm, mirror, attackProgress);
		return snapshot;
	}

	@Unique
	private static void mango$applyJab(ModelPart spearArm, boolean mirror, float attackProgress) {
		// Scales progress onto spear_stab ticks before m_14036_ with bounds 0 and 13, e.g.
		// attackProgress 0.5 gives tick 6.5.
		float tick = Mth.m_14036_(attackProgress * 13.0F, 0.0F, 13.0F);
		SpearMobAnimationSampler.Pose defaultPose = mango$toRightHandSpace(spearArm, mirror);
		// The arm's current values serve as the default pose handed to the sampler.
		SpearMobAnimationSampler.Pose pose = SpearMobAnimationSampler.sample("spear_stab", "rightArm", tick, defaultPose);
		mango$setArm(spearArm, pose, mirror);
	}

	@Unique
	private static void mango$applyCharge(LivingEntity entity, BaseSpearItem spear, ModelPart spearArm, boolean mirror) {
		// useTick grows as m_21212_() falls below getTotalChargeTicks(). With 10 engaged ticks,
		// useTick 4 plays spear_charge_engaged at 4, 15 plays spear_charge_tired at 5 and 27 plays
		// spear_charge_disengaged at 7. A negative useTick lands in the engaged branch with a
		// negative tick.
		int useTick = spear.getTotalChargeTicks() - entity.m_21212_();
		String animation;
		float animationTick;
		if (useTick < spear.getEngagedTicks()) {
			animation = "spear_charge_engaged";
			animationTick = useTick;
		} else if (useTick < spear.getEngagedTicks() * 2) {
			animation = "spear_charge_tired";
			animationTick = useTick - spear.getEngagedTicks();
		} else {
			animation = "spear_charge_disengaged";
			animationTick = useTick - spear.getEngagedTicks() * 2;
		}
		SpearMobAnimationSampler.Pose defaultPose = mango$toRightHandSpace(spearArm, mirror);
		SpearMobAnimationSampler.Pose pose = SpearMobAnimationSampler.sample(animation, "rightArm", animationTick, defaultPose);
		mango$setArm(spearArm, pose, mirror);
	}

	// Animations are authored for the right arm; a left main arm mirrors x, yaw and roll
	@Unique
	private static SpearMobAnimationSampler.Pose mango$toRightHandSpace(ModelPart part, boolean mirror) {
		// Mirroring here and again in mango$setArm cancels out: a left arm with x 5 goes in as -5,
		// and a sampled x of -4 is written back as 4.
		return new SpearMobAnimationSampler.Pose(
				mirror ? -part.f_104200_ : part.f_104200_,
				part.f_104201_,
				part.f_104202_,
				part.f_104203_,
				mirror ? -part.f_104204_ : part.f_104204_,
				mirror ? -part.f_104205_ : part.f_104205_);
	}

	@Unique
	private static void mango$setArm(ModelPart arm, SpearMobAnimationSampler.Pose pose, boolean mirror) {
		arm.f_104200_ = mirror ? -pose.x : pose.x;
		arm.f_104201_ = pose.y;
		arm.f_104202_ = pose.z;
		arm.f_104203_ = pose.pitch;
		arm.f_104204_ = mirror ? -pose.yaw : pose.yaw;
		arm.f_104205_ = mirror ? -pose.roll : pose.roll;
	}

	// Layout: parts, then position, rotation and visibility of each arm, then crossed-arms visibility
	@Unique
	private static Object[] mango$snapshot(ModelPart rightArm, ModelPart leftArm, ModelPart crossedArms) {
		// Floats and booleans are boxed in a fixed order that must match the indices read by
		// mango$restore; without a crossed-arms part, index 17 holds false and is never read back.
		return new Object[]{
				rightArm, leftArm, crossedArms,
				rightArm.f_104200_, rightArm.f_104201_, rightArm.f_104202_, rightArm.f_104203_, rightArm.f_104204_, rightArm.f_104205_, rightArm.f_104207_,
				leftArm.f_104200_, leftArm.f_104201_, leftArm.f_104202_, leftArm.f_104203_, leftArm.f_104204_, leftArm.f_104205_, leftArm.f_104207_,
				crossedArms != null ? crossedArms.f_104207_ : false
		};
	}

	@Unique
	private static void mango$restore(Object[] snapshot) {
		// Each boxed value is unboxed back into the same part it was read from.
		ModelPart rightArm = (ModelPart) snapshot[0];
		ModelPart leftArm = (ModelPart) snapshot[1];
		ModelPart crossedArms = (ModelPart) snapshot[2];
		rightArm.f_104200_ = (Float) snapshot[3];
		rightArm.f_104201_ = (Float) snapshot[4];
		rightArm.f_104202_ = (Float) snapshot[5];
		rightArm.f_104203_ = (Float) snapshot[6];
		rightArm.f_104204_ = (Float) snapshot[7];
		rightArm.f_104205_ = (Float) snapshot[8];
		rightArm.f_104207_ = (Boolean) snapshot[9];
		leftArm.f_104200_ = (Float) snapshot[10];
		leftArm.f_104201_ = (Float) snapshot[11];
		leftArm.f_104202_ = (Float) snapshot[12];
		leftArm.f_104203_ = (Float) snapshot[13];
		leftArm.f_104204_ = (Float) snapshot[14];
		leftArm.f_104205_ = (Float) snapshot[15];
		leftArm.f_104207_ = (Boolean) snapshot[16];
		// Null for humanoid snapshots, so only illager frames reset the crossed-arms flag.
		if (crossedArms != null)
			crossedArms.f_104207_ = (Boolean) snapshot[17];
	}
}
