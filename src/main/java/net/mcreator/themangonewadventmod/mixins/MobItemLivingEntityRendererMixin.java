/*
 * Drives mob rendering through a Mixin on LivingEntityRenderer.render that hooks its start, the
 * point after setupRotations, the point just before renderToBuffer, the point before popPose, and
 * its return. The start pushes a MobItemRenderState plus a per-thread entity id and a two-slot
 * hand capture. The later hooks then look up the animation frame, pose the model parts, and draw
 * held items. Each part it changes is recorded as a Snapshot first, and the return hook pops
 * everything and restores those snapshots. The parts therefore come back to their prior values
 * before the next entity is drawn. Mango guns get arm poses from their item client extensions, and
 * those poses are cached per Item in static identity maps.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.themangonewadventmod.client.mobitem.ExternalItemUseVisualState;
import net.mcreator.themangonewadventmod.client.mobitem.MobItemRenderState;
import net.mcreator.themangonewadventmod.client.mobitem.MobWhirlwindSpinVisual;
import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntityRenderer.class, priority = 350)
public abstract class MobItemLivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {
	/**
	 * Shadow of the renderer's model field; every pose step below tests its runtime type
	 * (HumanoidModel or IllagerModel) to pick the parts it writes.
	 */
	@Shadow
	protected M f_115290_;
	/**
	 * Per-thread stack of the m_19879_ value of each entity whose render is in progress. If a
	 * render runs inside another, it pushes its own entry, and peek then sees only the innermost
	 * one.
	 */
	@Unique
	private static final ThreadLocal<Deque<Integer>> MANGO_MOWZIE_HAND_ENTITY_IDS = ThreadLocal.withInitial(ArrayDeque::new);
	/**
	 * Per-thread stack kept in step with the id stack. Slot 0 holds the right-item transform and
	 * slot 1 the left-item transform, captured while parts are posed and read back when late items
	 * are drawn.
	 */
	@Unique
	private static final ThreadLocal<Deque<MobItemAnimationHandler.MowzieDirectTransform[]>> MANGO_MOWZIE_HAND_CAPTURES = ThreadLocal.withInitial(ArrayDeque::new);
	/**
	 * Per-Item arm poses found by the reflective fallback in resolveMangoGunPose, keyed by
	 * identity, so the field scan runs at most once per item that has such a pose.
	 */
	@Unique
	private static final Map<Item, HumanoidModel.ArmPose> MANGO_GUN_POSE_CACHE = new IdentityHashMap<>();
	/**
	 * Items whose reflective scan found nothing. They skip later scans and return null straight
	 * away.
	 */
	@Unique
	private static final Set<Item> MANGO_GUN_POSE_MISS_CACHE = Collections.newSetFromMap(new IdentityHashMap<>());
	/**
	 * Lazily built scratch HumanoidModel that lets HumanoidModel.ArmPose transforms be applied for
	 * illager models, which are not HumanoidModels.
	 */
	@Unique
	private static HumanoidModel<LivingEntity> MANGO_GUN_POSE_MODEL;

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"), require = 1)
	private void mangoMobItem$begin(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Every push here, to the render state and to both thread-local deques, is matched by a
		// pop in mangoMobItem$restore at RETURN. A render that skips that hook would leave the
		// stacks one entry too deep.
		MobItemRenderState.push();
		MANGO_MOWZIE_HAND_ENTITY_IDS.get().push(entity.m_19879_());
		// A fresh two-slot array per render, so hand transforms captured for one entity never
		// carry into the next.
		MANGO_MOWZIE_HAND_CAPTURES.get().push(new MobItemAnimationHandler.MowzieDirectTransform[2]);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/LivingEntityRenderer;setupRotations(Lnet/minecraft/world/entity/LivingEntity;Lcom/mojang/blaze3d/vertex/PoseStack;FFF)V", shift = At.Shift.AFTER), require = 1)
	private void mangoMobItem$applyPlayerBodyRoot(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Runs right after setupRotations, so the body-root transform is stacked on the entity's
		// base rotation and applies to the whole model.
		if (!(entity instanceof Mob))
			return;
		MobItemRenderState.State state = MobItemRenderState.current();
		if (state == null)
			return;
		// The resolved frame is stored in the state even when it is null, because later hooks read
		// it back from state.frame() rather than resolving it again.
		MobItemAnimationHandler.AnimationFrame frame = MobItemAnimationHandler.resolve(entity, partialTick);
		state.frame(frame);
		if (frame == null || !MobItemAnimationHandler.hasTrack(frame.animation(), "body"))
			return;
		// Mowzie geo animations move the torso through direct part transforms in applyPlayerParts
		// instead, so applying a root pose here as well would move the body twice.
		if (MobItemAnimationHandler.isMowzieGeoAnimation(frame.animation()))
			return;
		MobItemAnimationHandler.Pose body = MobItemAnimationHandler.bodyRootPose(frame);
		// The +0.7 y offset here and the -0.7 after the rotations wrap the roll, yaw and pitch
		// turns. The body therefore pivots about a point shifted 0.7 along y while keeping the
		// sampled x and z offset. Zero angles are skipped.
		poseStack.m_252880_(body.x(), body.y() + 0.7F, body.z());
		if (body.roll() != 0.0F)
			poseStack.m_252781_(Axis.f_252403_.m_252961_(body.roll()));
		if (body.yaw() != 0.0F)
			poseStack.m_252781_(Axis.f_252436_.m_252961_(body.yaw()));
		if (body.pitch() != 0.0F)
			poseStack.m_252781_(Axis.f_252529_.m_252961_(body.pitch()));
		poseStack.m_252880_(0.0F, -0.7F, 0.0F);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", shift = At.Shift.BEFORE), require = 1)
	private void mangoMobItem$applyPlayerParts(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		if (!(entity instanceof Mob))
			return;
		MobItemRenderState.State state = MobItemRenderState.current();
		if (state == null)
			return;
		MobItemAnimationHandler.AnimationFrame frame = state.frame();
		List<MobItemRenderState.Snapshot> snapshots = state.snapshots();
		// Illager arms are prepared before any other branch, so whirlwind, spear and gun poses
		// start from visible separate arms rather than the crossed-arms part.
		if (entity instanceof AbstractIllager illager && this.f_115290_ instanceof IllagerModel<?> illagerModel)
			this.mangoMobItem$prepareIllagerArms(illager, illagerModel, frame, snapshots, partialTick);
		// An active whirlwind spin takes over the arms and returns early. That skips animation
		// tracks, spear use and gun poses for this render.
		if (entity instanceof Mob mob && MobWhirlwindSpinVisual.isSpinActive(mob)) {
			mangoMobItem$applyWhirlwindPose(mob, this.f_115290_, snapshots, partialTick);
			return;
		}

		ExternalItemUseVisualState.VisualState externalUse = ExternalItemUseVisualState.get(entity.m_19879_());
		// poseMode 4 is the spear pose. On a humanoid model it replaces the frame tracks entirely.
		if (externalUse != null && externalUse.poseMode() == 4
				&& this.f_115290_ instanceof HumanoidModel<?> humanoid) {
			mangoMobItem$poseHumanoidSpearUse(entity, humanoid, externalUse, snapshots);
			return;
		}

		// With no animation frame, only mango-gun arm poses can apply.
		if (frame == null) {
			mangoMobItem$applyMangoGunArmPoses(entity, this.f_115290_, snapshots);
			return;
		}
		if (this.f_115290_ instanceof HumanoidModel<?> humanoid) {
			if (MobItemAnimationHandler.isMowzieGeoAnimation(frame.animation())) {
				MobItemAnimationHandler.MowzieTargetRig rig = MobItemAnimationHandler.createMowzieTargetRig(humanoid.f_102810_, humanoid.f_102808_, humanoid.f_102811_, humanoid.f_102812_,
						humanoid.f_102813_, humanoid.f_102814_);
				// Hand transforms are captured before the part calls below write to the same rig
				// parts.
				mangoMobItem$captureMowzieHands(entity, rig, frame);
				mangoMobItem$applyMowzieDirect(frame, "head", humanoid.f_102808_, rig, snapshots);
				if (MobItemAnimationHandler.hasTrack(frame.animation(), "head")) {
					// f_102809_ is snapshotted and passed through m_104315_ with the animated head
					// only when a head track exists, so unanimated heads leave it untouched.
					snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102809_));
					humanoid.f_102809_.m_104315_(humanoid.f_102808_);
				}
				mangoMobItem$applyMowzieDirect(frame, "torso", humanoid.f_102810_, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "rightArm", humanoid.f_102811_, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "leftArm", humanoid.f_102812_, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "rightLeg", humanoid.f_102813_, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "leftLeg", humanoid.f_102814_, rig, snapshots);
			} else {
				mangoMobItem$applyTracked(frame, "head", humanoid.f_102808_, snapshots);
				if (MobItemAnimationHandler.hasTrack(frame.animation(), "head")) {
					snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102809_));
					humanoid.f_102809_.m_104315_(humanoid.f_102808_);
				}
				mangoMobItem$applyTracked(frame, "torso", humanoid.f_102810_, snapshots);
				mangoMobItem$applyTracked(frame, "rightArm", humanoid.f_102811_, snapshots);
				mangoMobItem$applyTracked(frame, "leftArm", humanoid.f_102812_, snapshots);
				mangoMobItem$applyTracked(frame, "rightLeg", humanoid.f_102813_, snapshots);
				mangoMobItem$applyTracked(frame, "leftLeg", humanoid.f_102814_, snapshots);
			}
		} else if (this.f_115290_ instanceof IllagerModel<?> illagerModel) {
			// The illager path reads parts by child names from the root, plus the accessor's arm
			// fields and m_5585_ for the head. A child name missing from the model would make
			// m_171324_ fail here.
			IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) illagerModel;
			ModelPart root = illagerModel.m_142109_();
			ModelPart body = root.m_171324_("body");
			ModelPart rightArm = accessor.mango$getRightArm();
			ModelPart leftArm = accessor.mango$getLeftArm();
			ModelPart rightLeg = root.m_171324_("right_leg");
			ModelPart leftLeg = root.m_171324_("left_leg");
			ModelPart head = illagerModel.m_5585_();
			if (MobItemAnimationHandler.isMowzieGeoAnimation(frame.animation())) {
				MobItemAnimationHandler.MowzieTargetRig rig = MobItemAnimationHandler.createMowzieTargetRig(body, head, rightArm, leftArm, rightLeg, leftLeg);
				mangoMobItem$captureMowzieHands(entity, rig, frame);
				mangoMobItem$applyMowzieDirect(frame, "head", head, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "torso", body, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "rightArm", rightArm, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "leftArm", leftArm, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "rightLeg", rightLeg, rig, snapshots);
				mangoMobItem$applyMowzieDirect(frame, "leftLeg", leftLeg, rig, snapshots);
			} else {
				mangoMobItem$applyTracked(frame, "head", head, snapshots);
				mangoMobItem$applyTracked(frame, "torso", body, snapshots);
				mangoMobItem$applyTracked(frame, "rightArm", rightArm, snapshots);
				mangoMobItem$applyTracked(frame, "leftArm", leftArm, snapshots);
				mangoMobItem$applyTracked(frame, "rightLeg", rightLeg, snapshots);
				mangoMobItem$applyTracked(frame, "leftLeg", leftLeg, snapshots);
			}
		}
		// Gun poses run last, so a held mango gun overrides whatever arm rotations the animation
		// tracks set.
		mangoMobItem$applyMangoGunArmPoses(entity, this.f_115290_, snapshots);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V", shift = At.Shift.BEFORE), require = 1)
	private void mangoMobItem$renderLateItems(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Runs just before render's popPose, while the pose stack still holds the entity's body
		// transform, so items drawn here follow the rotated body.
		if (!(entity instanceof Mob))
			return;
		MobItemRenderState.State state = MobItemRenderState.current();
		if (state == null)
			return;
		MobItemAnimationHandler.AnimationFrame frame = state.frame();
		// For Mowzie geo frames, items are drawn only from the captured transforms, and the
		// illager hand path is skipped even for illagers.
		if (frame != null && MobItemAnimationHandler.isMowzieGeoAnimation(frame.animation())) {
			MobItemAnimationHandler.MowzieDirectTransform[] capture = mangoMobItem$currentMowzieHandCapture(entity);
			if (capture != null)
				mangoMobItem$renderMowzieCapturedHands(entity, capture, poseStack, buffer, packedLight);
			return;
		}
		if (entity instanceof AbstractIllager illager && this.f_115290_ instanceof IllagerModel<?> illagerModel)
			mangoMobItem$renderIllagerBothHands(illager, illagerModel, frame, poseStack, buffer, packedLight);
	}

	@Unique
	private static void mangoMobItem$applyWhirlwindPose(Mob mob, EntityModel<?> entityModel, List<MobItemRenderState.Snapshot> snapshots, float partialTick) {
		// Picks one of three fixed arm layouts: dual whirlwind, left main arm, or right main arm.
		// The same angles are used for humanoid and illager models.
		boolean dual = MobWhirlwindAxeHandler.isDualWhirlwind(mob);
		boolean leftMain = mob.m_5737_() == HumanoidArm.LEFT;
		if (entityModel instanceof HumanoidModel<?> humanoid) {
			// Torso and both arms are snapshotted first, so restore puts back their pre-spin
			// values after the torso's three rotations are zeroed.
			snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102810_));
			snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102811_));
			snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102812_));
			humanoid.f_102810_.f_104203_ = 0.0f;
			humanoid.f_102810_.f_104204_ = 0.0f;
			humanoid.f_102810_.f_104205_ = 0.0f;
			if (dual) {
				// Dual spin holds both arms straight out sideways, at +π/2 on the right arm's
				// f_104205_ and -π/2 on the left's, with pitch and yaw zeroed.
				humanoid.f_102811_.f_104203_ = 0.0f;
				humanoid.f_102811_.f_104204_ = 0.0f;
				humanoid.f_102811_.f_104205_ = 1.5707964f;
				humanoid.f_102812_.f_104203_ = 0.0f;
				humanoid.f_102812_.f_104204_ = 0.0f;
				humanoid.f_102812_.f_104205_ = -1.5707964f;
			} else if (leftMain) {
				// Single-axe spin raises the main arm almost horizontal (-1.55 pitch) and the
				// other slightly lower (-1.46), with opposite yaws turning each toward the other.
				// The right-handed case mirrors these yaw signs.
				humanoid.f_102812_.f_104203_ = -1.55f;
				humanoid.f_102812_.f_104204_ = 0.26f;
				humanoid.f_102812_.f_104205_ = 0.0f;
				humanoid.f_102811_.f_104203_ = -1.46f;
				humanoid.f_102811_.f_104204_ = -0.52f;
				humanoid.f_102811_.f_104205_ = 0.0f;
			} else {
				humanoid.f_102811_.f_104203_ = -1.55f;
				humanoid.f_102811_.f_104204_ = -0.26f;
				humanoid.f_102811_.f_104205_ = 0.0f;
				humanoid.f_102812_.f_104203_ = -1.46f;
				humanoid.f_102812_.f_104204_ = 0.52f;
				humanoid.f_102812_.f_104205_ = 0.0f;
			}
			return;
		}
		if (mob instanceof AbstractIllager && entityModel instanceof IllagerModel<?> illagerModel) {
			IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) illagerModel;
			ModelPart crossed = accessor.mango$getCrossedArms();
			ModelPart rightArm = accessor.mango$getRightArm();
			ModelPart leftArm = accessor.mango$getLeftArm();
			snapshots.add(new MobItemRenderState.Snapshot(crossed));
			snapshots.add(new MobItemRenderState.Snapshot(rightArm));
			snapshots.add(new MobItemRenderState.Snapshot(leftArm));
			// Illagers draw arms through separate parts here. The crossed-arms part is hidden and
			// both arm parts are shown, and snapshots restore all three flags afterwards.
			crossed.f_104207_ = false;
			rightArm.f_104207_ = true;
			leftArm.f_104207_ = true;
			if (dual) {
				rightArm.f_104203_ = 0.0f;
				rightArm.f_104204_ = 0.0f;
				rightArm.f_104205_ = 1.5707964f;
				leftArm.f_104203_ = 0.0f;
				leftArm.f_104204_ = 0.0f;
				leftArm.f_104205_ = -1.5707964f;
			} else if (leftMain) {
				leftArm.f_104203_ = -1.55f;
				leftArm.f_104204_ = 0.26f;
				leftArm.f_104205_ = 0.0f;
				rightArm.f_104203_ = -1.46f;
				rightArm.f_104204_ = -0.52f;
				rightArm.f_104205_ = 0.0f;
			} else {
				rightArm.f_104203_ = -1.55f;
				rightArm.f_104204_ = -0.26f;
				rightArm.f_104205_ = 0.0f;
				leftArm.f_104203_ = -1.46f;
				leftArm.f_104204_ = 0.52f;
				leftArm.f_104205_ = 0.0f;
			}
		}
	}

	@Unique
	private void mangoMobItem$prepareIllagerArms(AbstractIllager entity, IllagerModel<?> model, MobItemAnimationHandler.AnimationFrame frame, List<MobItemRenderState.Snapshot> snapshots, float partialTick) {
		IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) model;
		ModelPart crossed = accessor.mango$getCrossedArms();
		ModelPart rightArm = accessor.mango$getRightArm();
		ModelPart leftArm = accessor.mango$getLeftArm();

		// Arms are uncrossed only when at least one of four cases holds: an animation frame,
		// axe-style melee, an external item use, or a mango gun in either hand. Otherwise the
		// default crossed pose stays.
		boolean customFrame = frame != null;
		ExternalItemUseVisualState.VisualState externalUse = ExternalItemUseVisualState.get(entity.m_19879_());
		boolean externalUsing = externalUse != null;
		ItemStack main = entity.m_21205_();
		ItemStack off = entity.m_21206_();
		boolean mangoGunHeld = MobItemClassifier.isMangoGun(main) || MobItemClassifier.isMangoGun(off);
		// Axe-style melee needs m_5912_ true and a non-empty main-hand item that is neither ranged
		// nor a spear.
		boolean axeStyleMelee = entity.m_5912_() && !main.m_41619_() && !MobItemClassifier.isRangedWeapon(main) && !MobItemClassifier.isSpear(main);
		if (!customFrame && !axeStyleMelee && !externalUsing && !mangoGunHeld)
			return;
		snapshots.add(new MobItemRenderState.Snapshot(crossed));
		snapshots.add(new MobItemRenderState.Snapshot(rightArm));
		snapshots.add(new MobItemRenderState.Snapshot(leftArm));
		crossed.f_104207_ = false;
		rightArm.f_104207_ = true;
		leftArm.f_104207_ = true;

		// External use poses the arms and returns, so it wins over the melee swing below.
		if (externalUsing) {
			mangoMobItem$poseIllagerExternalUse(entity, rightArm, leftArm, externalUse);
			return;
		}

		// The melee swing from AnimationUtils.m_102091_ applies only without a custom frame,
		// because a frame's arm tracks are written later in applyPlayerParts.
		if (axeStyleMelee && !customFrame)
			AnimationUtils.m_102091_(rightArm, leftArm, entity, model.f_102608_, (float) entity.f_19797_ + partialTick);
	}

	@Unique
	private static void mangoMobItem$poseIllagerExternalUse(AbstractIllager entity, ModelPart rightArm, ModelPart leftArm, ExternalItemUseVisualState.VisualState visual) {
		// hand() == 1 is the off hand. useLeft takes the opposite arm to the main one for the off
		// hand and the main arm otherwise; for example, an off-hand use on a right-handed illager
		// moves the left arm.
		boolean offHand = visual.hand() == 1;
		boolean mainRight = entity.m_5737_() == HumanoidArm.RIGHT;
		boolean useLeft = offHand ? mainRight : !mainRight;
		ModelPart useArm = useLeft ? leftArm : rightArm;
		ModelPart supportArm = useLeft ? rightArm : leftArm;
		// Each poseMode sets the using arm and a supporting arm. Yaw signs flip with useLeft so
		// the two arms mirror left versus right; modes other than 2, 3 and 4 fall to the default
		// pose at the end.
		if (visual.poseMode() == 2) {
			useArm.f_104203_ = -0.82f;
			useArm.f_104204_ = useLeft ? 0.18f : -0.18f;
			useArm.f_104205_ = 0.0f;
			supportArm.f_104203_ = -0.45f;
			supportArm.f_104204_ = useLeft ? -0.30f : 0.30f;
			supportArm.f_104205_ = 0.0f;
			return;
		}
		if (visual.poseMode() == 4) {
			// The spear pose halves the existing pitch and subtracts π, raising the arm overhead;
			// for example, a pitch of -0.4 becomes -0.2 - 3.1416 = -3.3416. The support arm keeps
			// only 35% of its current rotation.
			useArm.f_104203_ = useArm.f_104203_ * 0.5f - (float) Math.PI;
			useArm.f_104204_ = 0.0f;
			useArm.f_104205_ = 0.0f;
			supportArm.f_104203_ *= 0.35f;
			supportArm.f_104204_ *= 0.35f;
			supportArm.f_104205_ *= 0.35f;
			return;
		}
		if (visual.poseMode() == 3) {
			useArm.f_104203_ = -1.42f;
			useArm.f_104204_ = useLeft ? 0.08f : -0.08f;
			useArm.f_104205_ = 0.0f;
			supportArm.f_104203_ = -1.08f;
			supportArm.f_104204_ = useLeft ? -0.42f : 0.42f;
			supportArm.f_104205_ = 0.0f;
			return;
		}
		useArm.f_104203_ = -1.18f;
		useArm.f_104204_ = useLeft ? 0.10f : -0.10f;
		useArm.f_104205_ = useLeft ? -0.04f : 0.04f;
		supportArm.f_104203_ = -0.88f;
		supportArm.f_104204_ = useLeft ? -0.32f : 0.32f;
		supportArm.f_104205_ = 0.0f;
	}

	@Unique
	private static void mangoMobItem$poseHumanoidSpearUse(LivingEntity entity, HumanoidModel<?> model, ExternalItemUseVisualState.VisualState visual, List<MobItemRenderState.Snapshot> snapshots) {
		// Both arms are snapshotted before the spear pose changes them, so restore puts back their
		// earlier rotations.
		snapshots.add(new MobItemRenderState.Snapshot(model.f_102811_));
		snapshots.add(new MobItemRenderState.Snapshot(model.f_102812_));
		boolean offHand = visual.hand() == 1;
		boolean mainRight = entity.m_5737_() == HumanoidArm.RIGHT;
		// The arm is picked the same way as in poseIllagerExternalUse: an off-hand use takes the
		// arm opposite the main one.
		boolean useLeft = offHand ? mainRight : !mainRight;
		ModelPart useArm = useLeft ? model.f_102812_ : model.f_102811_;
		ModelPart supportArm = useLeft ? model.f_102811_ : model.f_102812_;
		useArm.f_104203_ = useArm.f_104203_ * 0.5f - (float) Math.PI;
		useArm.f_104204_ = 0.0f;
		useArm.f_104205_ = 0.0f;
		supportArm.f_104203_ *= 0.35f;
		supportArm.f_104204_ *= 0.35f;
		supportArm.f_104205_ *= 0.35f;
	}

	@Unique
	private static void mangoMobItem$applyMangoGunArmPoses(LivingEntity entity, EntityModel<?> entityModel, List<MobItemRenderState.Snapshot> snapshots) {
		ItemStack main = entity.m_21205_();
		ItemStack off = entity.m_21206_();
		boolean mainGun = MobItemClassifier.isMangoGun(main);
		boolean offGun = MobItemClassifier.isMangoGun(off);
		// Nothing is changed unless at least one hand holds a mango gun. When both do, the
		// main-hand pose is applied first and the off-hand pose after it.
		if (!mainGun && !offGun)
			return;
		if (entityModel instanceof HumanoidModel<?> humanoid) {
			snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102811_));
			snapshots.add(new MobItemRenderState.Snapshot(humanoid.f_102812_));
			if (mainGun)
				mangoMobItem$applyMangoGunPose(humanoid, entity, InteractionHand.MAIN_HAND, main);
			if (offGun)
				mangoMobItem$applyMangoGunPose(humanoid, entity, InteractionHand.OFF_HAND, off);
			return;
		}
		if (entityModel instanceof IllagerModel<?> illagerModel) {
			// No snapshot is taken in this branch. For an AbstractIllager holding a mango gun,
			// prepareIllagerArms has already snapshotted both arms.
			IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) illagerModel;
			ModelPart rightArm = accessor.mango$getRightArm();
			ModelPart leftArm = accessor.mango$getLeftArm();
			HumanoidModel<LivingEntity> scratch = mangoMobItem$gunPoseModel();
			// If the scratch model could not be built, illager gun poses are skipped for this
			// render.
			if (scratch == null)
				return;
			// The scratch model gets the illager's head and arm rotations, because
			// ArmPose.applyTransform reads and writes HumanoidModel parts. The arm results are
			// copied back afterwards.
			scratch.f_102808_.f_104203_ = illagerModel.m_5585_().f_104203_;
			scratch.f_102808_.f_104204_ = illagerModel.m_5585_().f_104204_;
			scratch.f_102808_.f_104205_ = illagerModel.m_5585_().f_104205_;
			scratch.f_102811_.f_104203_ = rightArm.f_104203_;
			scratch.f_102811_.f_104204_ = rightArm.f_104204_;
			scratch.f_102811_.f_104205_ = rightArm.f_104205_;
			scratch.f_102812_.f_104203_ = leftArm.f_104203_;
			scratch.f_102812_.f_104204_ = leftArm.f_104204_;
			scratch.f_102812_.f_104205_ = leftArm.f_104205_;
			if (mainGun)
				mangoMobItem$applyMangoGunPose(scratch, entity, InteractionHand.MAIN_HAND, main);
			if (offGun)
				mangoMobItem$applyMangoGunPose(scratch, entity, InteractionHand.OFF_HAND, off);
			rightArm.f_104203_ = scratch.f_102811_.f_104203_;
			rightArm.f_104204_ = scratch.f_102811_.f_104204_;
			rightArm.f_104205_ = scratch.f_102811_.f_104205_;
			leftArm.f_104203_ = scratch.f_102812_.f_104203_;
			leftArm.f_104204_ = scratch.f_102812_.f_104204_;
			leftArm.f_104205_ = scratch.f_102812_.f_104205_;
		}
	}

	@Unique
	private static void mangoMobItem$applyMangoGunPose(HumanoidModel humanoid, LivingEntity entity, InteractionHand hand, ItemStack stack) {
		// A null or EMPTY pose leaves the arms untouched.
		HumanoidModel.ArmPose pose = mangoMobItem$resolveMangoGunPose(entity, hand, stack);
		if (pose == null || pose == HumanoidModel.ArmPose.EMPTY)
			return;
		// The main hand maps to the entity's main arm and the off hand to the other one; for
		// example, the off hand of a right-handed mob poses the left arm.
		HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? entity.m_5737_()
				: entity.m_5737_() == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
		pose.applyTransform(humanoid, entity, arm);
	}

	@Unique
	private static HumanoidModel.ArmPose mangoMobItem$resolveMangoGunPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
		// A pose comes from the item's client extension first, and is used only when it is neither
		// null nor EMPTY. An exception thrown there is swallowed, and the lookup falls through to
		// the cache and reflection.
		if (!MobItemClassifier.isMangoGun(stack))
			return null;
		IClientItemExtensions extension = IClientItemExtensions.of(stack);
		try {
			HumanoidModel.ArmPose direct = extension.getArmPose(entity, hand, stack);
			if (direct != null && direct != HumanoidModel.ArmPose.EMPTY)
				return direct;
		} catch (Throwable ignored) {
		}
		Item item = stack.m_41720_();
		// The caches are consulted only after the direct call, so an extension that returns a pose
		// depending on entity or hand still takes precedence each time.
		HumanoidModel.ArmPose cached = MANGO_GUN_POSE_CACHE.get(item);
		if (cached != null)
			return cached;
		if (MANGO_GUN_POSE_MISS_CACHE.contains(item))
			return null;
		// Fall back to a static ArmPose field declared on the extension class hierarchy
		for (Class<?> cursor = extension.getClass(); cursor != null && cursor != Object.class; cursor = cursor.getSuperclass()) {
			for (Field field : cursor.getDeclaredFields()) {
				// Only static fields whose type is an ArmPose are read, from the extension's own
				// class up to, but not including, Object.
				if (!Modifier.isStatic(field.getModifiers()) || !HumanoidModel.ArmPose.class.isAssignableFrom(field.getType()))
					continue;
				try {
					field.setAccessible(true);
					Object value = field.get(null);
					if (value instanceof HumanoidModel.ArmPose pose)
						if (pose == HumanoidModel.ArmPose.EMPTY || pose == HumanoidModel.ArmPose.ITEM) {
							continue;
						} else {
							MANGO_GUN_POSE_CACHE.put(item, pose);
							return pose;
						}
				} catch (Throwable ignored) {
				}
			}
		}
		// Records the miss, so the reflective scan is not repeated for this Item.
		MANGO_GUN_POSE_MISS_CACHE.add(item);
		return null;
	}

	@Unique
	private static HumanoidModel<LivingEntity> mangoMobItem$gunPoseModel() {
		// Built once and reused. If construction throws, null is returned and the field stays
		// null, so the next call tries again.
		if (MANGO_GUN_POSE_MODEL != null)
			return MANGO_GUN_POSE_MODEL;
		try {
			MANGO_GUN_POSE_MODEL = new HumanoidModel(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171223_));
		} catch (Throwable ignored) {
			return null;
		}
		return MANGO_GUN_POSE_MODEL;
	}

	@Unique
	private static void mangoMobItem$captureMowzieHands(LivingEntity entity, MobItemAnimationHandler.MowzieTargetRig rig, MobItemAnimationHandler.AnimationFrame frame) {
		Deque<Integer> ids = MANGO_MOWZIE_HAND_ENTITY_IDS.get();
		Deque<MobItemAnimationHandler.MowzieDirectTransform[]> captures = MANGO_MOWZIE_HAND_CAPTURES.get();
		// Captures only when the top of the id stack is this entity. That keeps a nested or
		// mismatched render from writing into another entity's slots.
		if (ids.isEmpty() || captures.isEmpty())
			return;
		Integer entityId = ids.peek();
		MobItemAnimationHandler.MowzieDirectTransform[] capture = captures.peek();
		if (entityId == null || entityId.intValue() != entity.m_19879_() || capture == null)
			return;
		// A missing rightItem or leftItem track sets its slot to null, and the renderer then skips
		// that hand.
		capture[0] = MobItemAnimationHandler.hasTrack(frame.animation(), "rightItem")
				? MobItemAnimationHandler.mowzieDirectTransform(frame, "rightItem", rig) : null;
		capture[1] = MobItemAnimationHandler.hasTrack(frame.animation(), "leftItem")
				? MobItemAnimationHandler.mowzieDirectTransform(frame, "leftItem", rig) : null;
	}

	@Unique
	private static MobItemAnimationHandler.MowzieDirectTransform[] mangoMobItem$currentMowzieHandCapture(LivingEntity entity) {
		Deque<Integer> ids = MANGO_MOWZIE_HAND_ENTITY_IDS.get();
		Deque<MobItemAnimationHandler.MowzieDirectTransform[]> captures = MANGO_MOWZIE_HAND_CAPTURES.get();
		if (ids.isEmpty() || captures.isEmpty())
			return null;
		Integer entityId = ids.peek();
		MobItemAnimationHandler.MowzieDirectTransform[] capture = captures.peek();
		// Returns the top capture only when the top id matches this entity; otherwise it returns
		// null.
		return entityId != null && entityId.intValue() == entity.m_19879_() ? capture : null;
	}

	@Unique
	private static void mangoMobItem$popMowzieHandCapture() {
		Deque<Integer> ids = MANGO_MOWZIE_HAND_ENTITY_IDS.get();
		Deque<MobItemAnimationHandler.MowzieDirectTransform[]> captures = MANGO_MOWZIE_HAND_CAPTURES.get();
		// Pops the two deques independently. Once a deque is empty its ThreadLocal value is
		// removed, and the next render on that thread gets a fresh deque from withInitial.
		if (!ids.isEmpty())
			ids.pop();
		if (!captures.isEmpty())
			captures.pop();
		if (ids.isEmpty())
			MANGO_MOWZIE_HAND_ENTITY_IDS.remove();
		if (captures.isEmpty())
			MANGO_MOWZIE_HAND_CAPTURES.remove();
	}

	@Unique
	private static void mangoMobItem$renderMowzieCapturedHands(LivingEntity entity, MobItemAnimationHandler.MowzieDirectTransform[] capture, PoseStack poseStack, MultiBufferSource buffer,
			int packedLight) {
		if (capture == null || capture.length < 2)
			return;
		HumanoidArm mainArm = entity.m_5737_();
		// Right and left stacks are picked by the main arm; for example, a left-handed mob draws
		// its main-hand item with the left capture.
		ItemStack rightStack = mainArm == HumanoidArm.RIGHT ? entity.m_21205_() : entity.m_21206_();
		ItemStack leftStack = mainArm == HumanoidArm.RIGHT ? entity.m_21206_() : entity.m_21205_();
		mangoMobItem$renderMowzieWorldHand(entity, rightStack, HumanoidArm.RIGHT, capture[0], poseStack, buffer, packedLight);
		mangoMobItem$renderMowzieWorldHand(entity, leftStack, HumanoidArm.LEFT, capture[1], poseStack, buffer, packedLight);
	}

	@Unique
	private static void mangoMobItem$renderMowzieWorldHand(LivingEntity entity, ItemStack stack, HumanoidArm arm, MobItemAnimationHandler.MowzieDirectTransform transform, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight) {
		if (stack.m_41619_() || transform == null)
			return;
		boolean left = arm == HumanoidArm.LEFT;
		// Each hand is drawn inside its own m_85836_/m_85849_ pair, so its offsets do not leak
		// into the other hand or the rest of the render.
		poseStack.m_85836_();
		// Transform offsets are divided by 16 before use; for example, x = 8 becomes 0.5. The
		// quaternion rotation and, if any axis is not 1, the scale follow.
		poseStack.m_252880_(transform.x() / 16.0f, transform.y() / 16.0f, transform.z() / 16.0f);
		poseStack.m_252781_(new Quaternionf(transform.qx(), transform.qy(), transform.qz(), transform.qw()));
		if (transform.scaleX() != 1.0f || transform.scaleY() != 1.0f || transform.scaleZ() != 1.0f)
			poseStack.m_85841_(transform.scaleX(), transform.scaleY(), transform.scaleZ());
		// The fixed -90 turn about Axis.f_252529_ is applied after the captured rotation and
		// scale, just before the item is drawn in the third-person hand context.
		poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
		ItemInHandRenderer renderer = Minecraft.m_91087_().m_91290_().m_234586_();
		renderer.m_269530_(entity, stack, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, poseStack, buffer, packedLight);
		poseStack.m_85849_();
	}

	@Unique
	private static void mangoMobItem$applyMowzieDirect(MobItemAnimationHandler.AnimationFrame frame, String track, ModelPart part, MobItemAnimationHandler.MowzieTargetRig rig,
			List<MobItemRenderState.Snapshot> snapshots) {
		// Parts without a track, or with a null transform, are left unsnapshotted and unchanged.
		if (!MobItemAnimationHandler.hasTrack(frame.animation(), track))
			return;
		MobItemAnimationHandler.MowzieDirectTransform transform = MobItemAnimationHandler.mowzieDirectTransform(frame, track, rig);
		if (transform == null)
			return;
		snapshots.add(new MobItemRenderState.Snapshot(part));
		// Offsets are written as given, without the /16 used for items, and the quaternion is then
		// turned into the part's three Euler fields.
		part.f_104200_ = transform.x();
		part.f_104201_ = transform.y();
		part.f_104202_ = transform.z();
		// Convert the quaternion to Euler angles for the model part
		float qx = transform.qx(), qy = transform.qy(), qz = transform.qz(), qw = transform.qw();
		float len = (float) Math.sqrt(qx * qx + qy * qy + qz * qz + qw * qw);
		// Normalising keeps asin and atan2 in range when the quaternion is not unit length. A
		// near-zero quaternion is left as it is.
		if (len > 1.0e-6f) {
			qx /= len;
			qy /= len;
			qz /= len;
			qw /= len;
		}
		float r00 = 1.0f - 2.0f * (qy * qy + qz * qz);
		float r10 = 2.0f * (qx * qy + qz * qw);
		float r20 = 2.0f * (qx * qz - qy * qw);
		float r21 = 2.0f * (qy * qz + qx * qw);
		float r22 = 1.0f - 2.0f * (qx * qx + qy * qy);
		float r11 = 1.0f - 2.0f * (qx * qx + qz * qz);
		float r12 = 2.0f * (qy * qz - qx * qw);
		// Yaw comes from asin of -r20, clamped to [-1, 1]; for example, identity (qw = 1) gives
		// r20 = 0, so yaw = 0, pitch = atan2(0, 1) = 0 and roll = 0.
		float yaw = (float) Math.asin(Mth.m_14036_(-r20, -1.0f, 1.0f));
		float cosYaw = (float) Math.cos(yaw);
		float pitch, roll;
		// When cos(yaw) is near zero, pitch and roll cannot be separated, so roll is fixed at 0
		// and pitch comes from r12 and r11; for example, a 90° Y turn (qy = qw ≈ 0.7071) gives
		// -r20 = 1, yaw = π/2, and pitch = atan2(0, 1) = 0.
		if (Math.abs(cosYaw) > 1.0e-5f) {
			pitch = (float) Math.atan2(r21, r22);
			roll = (float) Math.atan2(r10, r00);
		} else {
			pitch = (float) Math.atan2(-r12, r11);
			roll = 0.0f;
		}
		part.f_104203_ = pitch;
		part.f_104204_ = yaw;
		part.f_104205_ = roll;
	}

	@Unique
	private static void mangoMobItem$applyTracked(MobItemAnimationHandler.AnimationFrame frame, String track, ModelPart part, List<MobItemRenderState.Snapshot> snapshots) {
		if (!MobItemAnimationHandler.hasTrack(frame.animation(), track))
			return;
		// The part is snapshotted before the retargeted pose from MobItemAnimationHandler is
		// applied, so restore undoes it.
		snapshots.add(new MobItemRenderState.Snapshot(part));
		MobItemAnimationHandler.apply(part, MobItemAnimationHandler.retargetPart(frame, track, part));
	}

	@Unique
	private static void mangoMobItem$renderIllagerBothHands(AbstractIllager entity, IllagerModel<?> model, MobItemAnimationHandler.AnimationFrame frame, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight) {
		IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) model;
		HumanoidArm mainArm = entity.m_5737_();
		ItemStack rightStack = mainArm == HumanoidArm.RIGHT ? entity.m_21205_() : entity.m_21206_();
		ItemStack leftStack = mainArm == HumanoidArm.RIGHT ? entity.m_21206_() : entity.m_21205_();
		// Each hand is drawn only if its arm part is visible. This keeps items hidden while the
		// crossed-arms part is shown.
		if (accessor.mango$getRightArm().f_104207_)
			mangoMobItem$renderIllagerHand(entity, model, rightStack, HumanoidArm.RIGHT, frame, poseStack, buffer, packedLight);
		if (accessor.mango$getLeftArm().f_104207_)
			mangoMobItem$renderIllagerHand(entity, model, leftStack, HumanoidArm.LEFT, frame, poseStack, buffer, packedLight);
	}

	@Unique
	private static void mangoMobItem$renderIllagerHand(AbstractIllager entity, IllagerModel<?> model, ItemStack stack, HumanoidArm arm, MobItemAnimationHandler.AnimationFrame frame,
			PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Spears and empty stacks are never drawn here.
		if (stack.m_41619_() || MobItemClassifier.isSpear(stack))
			return;
		boolean left = arm == HumanoidArm.LEFT;
		poseStack.m_85836_();
		model.m_6002_(arm, poseStack);
		// The stack is pushed and m_6002_ is applied before this check, so the early return must
		// pop to keep the pose stack balanced.
		if (frame != null && MobItemAnimationHandler.isMowzieGeoAnimation(frame.animation())) {
			poseStack.m_85849_();
			return;
		}
		// The fixed turns and the (±1/16, 0.125, -0.625) offset place the item at the hand; the x
		// sign flips for the left arm.
		poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
		poseStack.m_252880_((left ? -1.0f : 1.0f) / 16.0f, 0.125f, -0.625f);
		// A whirlwind axe during a spin gets a ±45° tilt instead of the frame's item track. Mango
		// guns get neither that track nor the external-use tilt.
		if (MobWhirlwindSpinVisual.isSpinActive(entity) && MobWhirlwindAxeHandler.isWhirlwindAxe(stack))
			poseStack.m_252781_(Axis.f_252403_.m_252977_(left ? -45.0f : 45.0f));
		else if (!MobItemClassifier.isMangoGun(stack))
			mangoMobItem$applyHeldItemAnimation(frame, arm, poseStack);
		if (!MobItemClassifier.isMangoGun(stack))
			mangoMobItem$applyExternalUseItemPose(entity, arm, poseStack);
		ItemInHandRenderer renderer = Minecraft.m_91087_().m_91290_().m_234586_();
		renderer.m_269530_(entity, stack, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, poseStack, buffer, packedLight);
		poseStack.m_85849_();
	}

	@Unique
	private static void mangoMobItem$applyExternalUseItemPose(AbstractIllager entity, HumanoidArm arm, PoseStack poseStack) {
		ExternalItemUseVisualState.VisualState externalUse = ExternalItemUseVisualState.get(entity.m_19879_());
		if (externalUse == null)
			return;
		// Tilts only the hand that matches the external use's hand index, with 0 for the main arm
		// and 1 for the other.
		int renderedHand = arm == entity.m_5737_() ? 0 : 1;
		if (externalUse.hand() != renderedHand)
			return;
		// Modes 1 to 3 each add a small offset and a forward tilt of -78°, -42° or -14°
		// respectively, and mode 1 also rolls 8° outward. Any other mode adds nothing.
		if (externalUse.poseMode() == 1) {
			poseStack.m_252880_(0.0F, 0.03F, -0.10F);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(-78.0F));
			poseStack.m_252781_(Axis.f_252403_.m_252977_(arm == HumanoidArm.LEFT ? -8.0F : 8.0F));
		} else if (externalUse.poseMode() == 2) {
			poseStack.m_252880_(0.0F, 0.05F, -0.08F);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(-42.0F));
		} else if (externalUse.poseMode() == 3) {
			poseStack.m_252880_(0.0F, 0.01F, -0.08F);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(-14.0F));
		}
	}

	@Unique
	private static void mangoMobItem$applyHeldItemAnimation(MobItemAnimationHandler.AnimationFrame frame, HumanoidArm arm, PoseStack poseStack) {
		if (frame == null)
			return;
		String part = arm == HumanoidArm.LEFT ? "leftItem" : "rightItem";
		boolean mirroredFallback = false;
		// If the arm's own track is missing, it falls back to rightItem. For the left arm the yaw
		// and roll from that track are negated, to mirror the right-hand motion.
		if (!MobItemAnimationHandler.hasTrack(frame.animation(), part)) {
			if (!MobItemAnimationHandler.hasTrack(frame.animation(), "rightItem"))
				return;
			part = "rightItem";
			mirroredFallback = arm == HumanoidArm.LEFT;
		}
		// The pose is sampled at the frame's tick, with Pose.zero() as the default.
		MobItemAnimationHandler.Pose itemPose = MobItemAnimationHandler.sample(frame.animation(), part, frame.tick(), MobItemAnimationHandler.Pose.zero());
		float x = itemPose.x();
		float yaw = itemPose.yaw();
		float roll = itemPose.roll();
		if (mirroredFallback) {
			x = -x;
			yaw = -yaw;
			roll = -roll;
		}
		// Rotations are applied in roll, yaw, then pitch order, and zero angles are skipped.
		if (roll != 0.0f)
			poseStack.m_252781_(Axis.f_252403_.m_252961_(roll));
		if (yaw != 0.0f)
			poseStack.m_252781_(Axis.f_252436_.m_252961_(yaw));
		if (itemPose.pitch() != 0.0f)
			poseStack.m_252781_(Axis.f_252529_.m_252961_(itemPose.pitch()));
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("RETURN"), require = 1)
	private void mangoMobItem$restore(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// The hand capture is popped before the state, and this hook runs whether or not the
		// entity was a Mob, so it matches every push done at HEAD.
		mangoMobItem$popMowzieHandCapture();
		MobItemRenderState.State state = MobItemRenderState.pop();
		if (state == null)
			return;
		List<MobItemRenderState.Snapshot> snapshots = state.snapshots();
		// Snapshots are restored newest first, so a part recorded twice ends with its earliest,
		// pre-render values; for example, an illager arm snapshotted in prepareIllagerArms and
		// again by a track.
		for (int i = snapshots.size() - 1; i >= 0; --i)
			snapshots.get(i).restore();
	}
}
