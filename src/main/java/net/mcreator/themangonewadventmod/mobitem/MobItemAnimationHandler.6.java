package net.mcreator.themangonewadventmod.mobitem;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {

	/**
	 * Per-entity roll and slide timing used by resolveMobility, keyed weakly so it does not keep
	 * entities alive.
	 */
	private static final Map<LivingEntity, MobilityVisualState> MOBILITY_STATES = new WeakHashMap<>();
	private static final Map<String, MowzieRigBone> MOWZIE_RIG = createMowzieRig();

	private record MowzieRigBone(String name, String parent,
			float pivotX, float pivotY, float pivotZ) {
	}

	private record MowzieVec3(float x, float y, float z) {
	}

	private record MowzieGlobalTransform(
			float x, float y, float z,
			MowzieQuat rotation
	) {
		static MowzieGlobalTransform identity() {
			return new MowzieGlobalTransform(0.0F, 0.0F, 0.0F, MowzieQuat.identity());
		}
	}

	private static final class BundledAnimationData {
		private final Map<String, List<BundledKeyframe>> frames = new HashMap<>();
		private float lengthTicks;

		void add(String part, String channel, BundledKeyframe keyframe) {
			// Keys join part and channel with a colon, so a part name containing a colon could
			// collide with another key.
			frames.computeIfAbsent(part + ":" + channel, ignored -> new ArrayList<>()).add(keyframe);
		}

		List<BundledKeyframe> get(String part, String channel) {
			return frames.get(part + ":" + channel);
		}

		boolean hasPart(String part) {
			String prefix = part + ":";
			for (String key : frames.keySet()) {
				if (key.startsWith(prefix))
					return true;
			}
			return false;
		}

		/**
		 * Keyframes must be sorted by tick before sampling; add does not keep them ordered.
		 */
		void sort() {
			for (List<BundledKeyframe> list : frames.values()) {
				list.sort(Comparator.comparingDouble(BundledKeyframe::tick));
			}
		}
	}

	public record MowzieBind(float x, float y, float z) {
	}

	public record MowzieTargetRig(MowzieBind body, MowzieBind head,
								  MowzieBind rightArm, MowzieBind leftArm,
								  MowzieBind rightLeg, MowzieBind leftLeg) {
	}

	public record MowzieDirectTransform(
			float x, float y, float z,
			float qx, float qy, float qz, float qw,
			float scaleX, float scaleY, float scaleZ
	) {
	}

	public record MowzieHeldItemTransform(
			float x, float y, float z,
			float qx, float qy, float qz, float qw,
			float scaleX, float scaleY, float scaleZ
	) {
	}

	public record AnimationFrame(String animation, float tick, float yawSpeed, float tunnelPitch, float tunnelSpin) {
		public AnimationFrame(String animation, float tick) {
			this(animation, tick, 0.0F, 0.0F, 0.0F);
		}

		public AnimationFrame(String animation, float tick, float yawSpeed) {
			this(animation, tick, yawSpeed, 0.0F, 0.0F);
		}
	}

	public record Pose(float x, float y, float z, float pitch, float yaw, float roll) {
		public static Pose zero() {
			return new Pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		}
	}

	private static final class MobilityVisualState {
		private boolean rolling;
		private int rollStartTick;
		private boolean sliding;
		private int slideStartTick;
		/**
		 * -1 means no slide end clip is pending.
		 */
		private int slideEndTick = -1;
	}

	/**
	 * Returns a special visual mode for nail wielders: 14 crouching in the air, 15 rising at 0.7
	 * or more blocks per tick, 16 moving on the ground at one block per tick or more horizontally,
	 * and -1 otherwise.
	 */
	private static int inferHollowVisual(LivingEntity entity) {
		ItemStack stack = entity.m_21205_();
		if (!isNail(stack))
			return -1;
		if (!entity.m_20096_() && entity.m_6144_())
			return 14;
		double vertical = entity.m_20184_().f_82480_;
		if (!entity.m_20096_() && vertical >= 0.7D)
			return 15;
		double horizontalSpeedSqr = entity.m_20184_().f_82479_ * entity.m_20184_().f_82479_
				+ entity.m_20184_().f_82481_ * entity.m_20184_().f_82481_;
		if (entity.m_20096_() && horizontalSpeedSqr >= 1.0D)
			return 16;
		return -1;
	}

	/**
	 * Tick durations of the special modes; unknown modes last 2 ticks.
	 */
	private static int specialDuration(int mode) {
		return switch (mode) {
			case 14 -> 18;
			case 15 -> 10;
			case 16 -> 12;
			default -> 2;
		};
	}

	private static boolean isNail(ItemStack stack) {
		return stack != null && !stack.m_41619_()
				&& (stack.m_41720_() == TheMangoNewAdventModModItems.OLD_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get());
	}

	/**
	 * Picks the roll animation from the rolling effect and the slide animations
	 * from the swimming pose while out of water.
	 */
	public static AnimationFrame resolveMobility(LivingEntity entity, float partialTick) {
		// Entries are weakly keyed, so state for unloaded entities is dropped without explicit
		// removal.
		MobilityVisualState state = MOBILITY_STATES.computeIfAbsent(entity, ignored -> new MobilityVisualState());

		MobEffectInstance rolling = entity.m_21124_(TheMangoNewAdventModModMobEffects.ROLLING.get());
		// A rolling effect at amplifier 2 does not start a roll.
		boolean rollingNow = rolling != null && rolling.m_19564_() != 2;
		// The roll start tick is latched on the rising edge only, so a lasting effect plays the
		// roll once and does not restart it.
		if (rollingNow && !state.rolling) {
			state.rolling = true;
			state.rollStartTick = entity.f_19797_;
		}
		if (state.rolling && animationExists("roll_1")) {
			float age = Math.max(0.0F, entity.f_19797_ - state.rollStartTick + partialTick);
			float total = animationLength("roll_1", 20.0F);
			if (age <= total) {
				return new AnimationFrame("roll_1", age);
			}
			// Once the roll clip has run past its length, the state clears and sliding or no
			// animation follows in the same call.
			state.rolling = false;
		}

		boolean sliding = entity.m_20089_() == net.minecraft.world.entity.Pose.SWIMMING && !entity.m_20072_();
		if (sliding) {
			if (!state.sliding) {
				state.sliding = true;
				state.slideStartTick = entity.f_19797_;
				state.slideEndTick = -1;
			}
			float age = Math.max(0.0F, entity.f_19797_ - state.slideStartTick + partialTick);
			// The start clip is capped at 5 ticks even when its data is longer, so sliding
			// switches to the loop within a quarter second.
			float startDuration = Math.min(5.0F, animationLength("slide_start", 10.0F));
			if (age < startDuration && animationExists("slide_start")) {
				return new AnimationFrame("slide_start", age);
			}
			if (animationExists("slide_ing")) {
				KeyframeAnimation movingAnimation = animationData("slide_ing");
				float movingStartTick = movingAnimation == null
						? 10.0F
						: Math.max(0.0F, movingAnimation.returnToTick);
				float movingEndTick = movingAnimation == null
						? 30.0F
						: Math.max(movingStartTick + 1.0F, movingAnimation.endTick + 1.0F);
				float movingDuration = Math.max(1.0F, movingEndTick - movingStartTick);
				// The slide loop starts after the start clip and wraps within [movingStartTick,
				// movingEndTick); with returnToTick 10 and endTick 29 the loop spans 20 ticks, so
				// age 27 with a 5-tick start maps to tick 12.
				float loopAge = Math.max(0.0F, age - startDuration) % movingDuration;
				return new AnimationFrame("slide_ing", movingStartTick + loopAge);
			}
		}
		// Leaving the slide records the end tick so the end clip plays from zero; slideEndTick of
		// -1 means no end clip is pending.
		if (state.sliding) {
			state.sliding = false;
			state.slideEndTick = entity.f_19797_;
		}
		// The end clip runs even after a roll interrupted the slide, because the roll branch
		// returns earlier and leaves slideEndTick untouched.
		if (state.slideEndTick >= 0 && animationExists("slide_end")) {
			float age = Math.max(0.0F, entity.f_19797_ - state.slideEndTick + partialTick);
			float total = animationLength("slide_end", 10.0F);
			if (age <= total)
				return new AnimationFrame("slide_end", age);
			state.slideEndTick = -1;
		}
		return null;
	}

	public static boolean isMobilityAnimation(AnimationFrame frame) {
		return frame != null && ("roll_1".equals(frame.animation())
				|| "slide_start".equals(frame.animation())
				|| "slide_ing".equals(frame.animation())
				|| "slide_end".equals(frame.animation()));
	}

	public static boolean hasTrack(String animation, String part) {
		MowzieGeoAnimation mowzie = mowzieGeoAnimation(animation);
		if (mowzie != null) {
			String mowziePart = normalizeMowziePart(part);
			// Earthrend action animations always report item tracks so held items follow the
			// animation even without a sampled item channel.
			if (("rightItem".equals(mowziePart) || "leftItem".equals(mowziePart))
					&& isMowzieEarthrendActionAnimation(animation)) {
				return true;
			}
			return mowzieHasLogicalTrack(mowzie, part);
		}

		KeyframeAnimation data = animationData(animation);
		if (data != null) {
			KeyframeAnimation.StateCollection state = data.getPart(part);
			if (state != null && state.isEnabled())
				return true;
		}
		BundledAnimationData bundled = bundledAnimationData(animation);
		return bundled != null && bundled.hasPart(part);
	}

	public static Pose bodyRootPose(AnimationFrame frame) {
		if (frame == null || !hasTrack(frame.animation(), "body"))
			return Pose.zero();
		// Mowzie animations place the body through the virtual rig, so no separate root offset is
		// added.
		if (mowzieGeoAnimation(frame.animation()) != null)
			return Pose.zero();
		return sampleRaw(frame.animation(), "body", frame.tick(), Pose.zero());
	}

	public static Pose retargetPart(AnimationFrame frame, String track, ModelPart target) {
		if (frame == null || !hasTrack(frame.animation(), track))
			return fromPart(target);

		MowzieGeoAnimation mowzie = mowzieGeoAnimation(frame.animation());
		if (mowzie != null) {
			Pose anchored = sampleMowzieAnchoredTargetPose(mowzie, track, target, frame.tick(), frame.yawSpeed());
			return anchored == null ? fromPart(target) : anchored;
		}

		KeyframeAnimation data = animationData(frame.animation());
		if (data != null) {
			KeyframeAnimation.StateCollection part = data.getPart(track);
			if (part == null)
				return fromPart(target);
			// Only the animated change from the track's default position is added to the current
			// part position, keeping the model's own placement; rotation replaces the part
			// rotation outright.
			Vec3f defaults = new Vec3f(part.x.defaultValue, part.y.defaultValue, part.z.defaultValue);
			Vec3f animatedPosition = transform(frame.animation(), track, TransformType.POSITION, frame.tick(), defaults);
			Vec3f animatedRotation = transform(frame.animation(), track, TransformType.ROTATION, frame.tick(),
					new Vec3f(target.f_104203_, target.f_104204_, target.f_104205_));
			return new Pose(
					target.f_104200_ + animatedPosition.getX() - defaults.getX(),
					target.f_104201_ + animatedPosition.getY() - defaults.getY(),
					target.f_104202_ + animatedPosition.getZ() - defaults.getZ(),
					animatedRotation.getX(), animatedRotation.getY(), animatedRotation.getZ());
		}

		BundledAnimationData bundled = bundledAnimationData(frame.animation());
		if (bundled != null && bundled.hasPart(track))
			return sampleBundled(bundled, track, frame.tick(), fromPart(target));
		return fromPart(target);
	}

	public static Pose sample(String animation, String part, float tick, Pose defaults) {
		return sampleRaw(animation, part, tick, defaults);
	}

	public static Pose fromPart(ModelPart part) {
		return new Pose(part.f_104200_, part.f_104201_, part.f_104202_, part.f_104203_, part.f_104204_, part.f_104205_);
	}

	public static void apply(ModelPart part, Pose pose) {
		part.f_104200_ = pose.x();
		part.f_104201_ = pose.y();
		part.f_104202_ = pose.z();
		part.f_104203_ = pose.pitch();
		part.f_104204_ = pose.yaw();
		part.f_104205_ = pose.roll();
	}

	public static MowzieTargetRig createMowzieTargetRig(
			ModelPart body,
			ModelPart head,
			ModelPart rightArm,
			ModelPart leftArm,
			ModelPart rightLeg,
			ModelPart leftLeg
	) {
		return new MowzieTargetRig(
				new MowzieBind(body.f_104200_, body.f_104201_, body.f_104202_),
				new MowzieBind(head.f_104200_, head.f_104201_, head.f_104202_),
				new MowzieBind(rightArm.f_104200_, rightArm.f_104201_, rightArm.f_104202_),
				new MowzieBind(leftArm.f_104200_, leftArm.f_104201_, leftArm.f_104202_),
				new MowzieBind(rightLeg.f_104200_, rightLeg.f_104201_, rightLeg.f_104202_),
				new MowzieBind(leftLeg.f_104200_, leftLeg.f_104201_, leftLeg.f_104202_)
		);
	}

	/**
	 * Sample a Mowzie animation bone using the chained virtual kinematic rig.
	 */
	public static MowzieDirectTransform mowzieDirectTransform(AnimationFrame frame, String track, MowzieTargetRig targetRig) {
		if (frame == null || targetRig == null)
			return null;

		MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
		if (animation == null)
			return null;

		String bone = mowziePhysicalBoneForTrack(track);
		if (bone == null)
			return null;

		Map<String, MowzieGlobalTransform> cache = new HashMap<>();
		MowzieGlobalTransform solved = sampleMowzieTargetVirtualTransform(animation, bone, targetRig, frame.tick(), frame.yawSpeed(), cache);
		if (solved == null)
			return null;

		if (isMowzieTunnelingDrill(frame.animation())) {
			solved = applyMowzieTunnelingDrillTransform(frame, animation, targetRig, solved);
		}

		MowzieVec3 outputPosition = new MowzieVec3(solved.x(), solved.y(), solved.z());
		// The body track reports the actual body pivot rather than the virtual bind, so the
		// difference between them is rotated with the body and added to the solved position.
		if ("body".equals(bone)) {
			MowzieVec3 virtualBodyPivot = targetVirtualBind(targetRig, "body");
			MowzieVec3 actualBodyPivot = new MowzieVec3(targetRig.body().x(), targetRig.body().y(), targetRig.body().z());
			if (virtualBodyPivot != null) {
				MowzieVec3 bodyTopOffset = solved.rotation().rotate(
						actualBodyPivot.x() - virtualBodyPivot.x(),
						actualBodyPivot.y() - virtualBodyPivot.y(),
						actualBodyPivot.z() - virtualBodyPivot.z()
				);
				outputPosition = new MowzieVec3(
						solved.x() + bodyTopOffset.x(),
						solved.y() + bodyTopOffset.y(),
						solved.z() + bodyTopOffset.z()
				);
			}
		}

		float sx = 1.0F;
		float sy = 1.0F;
		float sz = 1.0F;
		float[] scale = animation.sample(bone, "scale", frame.tick(), frame.yawSpeed());
		if (scale != null) {
			float[] safeScale = sanitizeScale(scale);
			sx = safeScale[0];
			sy = safeScale[1];
			sz = safeScale[2];
		}

		MowzieQuat q = solved.rotation().normalized();
		return new MowzieDirectTransform(
				outputPosition.x(), outputPosition.y(), outputPosition.z(),
				q.x(), q.y(), q.z(), q.w(),
				sx, sy, sz
		);
	}

	/**
	 * Tilts and spins the solved transform around the center_of_mass bind, scaled by the
	 * face_velocity_controller position channel.
	 */
	private static MowzieGlobalTransform applyMowzieTunnelingDrillTransform(
			AnimationFrame frame,
			MowzieGeoAnimation animation,
			MowzieTargetRig targetRig,
			MowzieGlobalTransform solved
	) {
		MowzieVec3 pivot = targetVirtualBind(targetRig, "center_of_mass");
		if (pivot == null)
			return solved;

		float enabled = 1.0F;
		float[] rawController = animation.sample("face_velocity_controller", "position", frame.tick(), frame.yawSpeed());
		if (rawController != null && rawController.length > 0 && Float.isFinite(rawController[0]))
			enabled = Mth.m_14036_(rawController[0], 0.0F, 1.0F);

		// A tunnelPitch of -1 tilts by pi, 0 by pi/2 and 1 by none; the result is scaled by the
		// controller, which is clamped to [0, 1] and defaults to 1 when absent or not finite.
		float appliedPitch = (1.5707964F
				- 1.5707964F * Mth.m_14036_(frame.tunnelPitch(), -1.0F, 1.0F)) * enabled;
		float appliedYaw = -frame.tunnelSpin() * enabled;

		MowzieQuat centerRotation = MowzieQuat.fromEulerZYX(appliedPitch, 0.0F, 0.0F);
		MowzieQuat waistRotation = MowzieQuat.fromEulerZYX(0.0F, appliedYaw, 0.0F);
		// The pitch is applied outside the spin, so the body spins around its own axis before
		// being tilted.
		MowzieQuat dynamic = centerRotation.mul(waistRotation).normalized();

		MowzieVec3 relative = dynamic.rotate(
				solved.x() - pivot.x(),
				solved.y() - pivot.y(),
				solved.z() - pivot.z()
		);

		return new MowzieGlobalTransform(
				pivot.x() + relative.x(),
				pivot.y() + relative.y(),
				pivot.z() + relative.z(),
				dynamic.mul(solved.rotation()).normalized()
		);
	}

	/**
	 * Sample the rightItem/leftItem bone into a held item transform, mirrored when requested.
	 */
	public static MowzieHeldItemTransform mowzieHeldItemTransform(AnimationFrame frame, String itemTrack, boolean mirroredFallback) {
		if (frame == null)
			return null;

		MowzieGeoAnimation animation = mowzieGeoAnimation(frame.animation());
		if (animation == null)
			return null;

		String bone = mowziePhysicalBoneForTrack(itemTrack);
		if (!"rightItem".equals(bone) && !"leftItem".equals(bone))
			return null;

		float[] rawPosition = animation.sample(bone, "position", frame.tick(), frame.yawSpeed());
		MowzieVec3 animatedPosition = convertMowziePositionForModelPart(rawPosition);

		float tx = animatedPosition.x();
		// The item transform is offset by a fixed (0, 10, -2) from the animated position.
		float ty = 10.0F + animatedPosition.y();
		float tz = -2.0F + animatedPosition.z();

		MowzieQuat rotation = sampleMowzieModelPartBoneQuat(animation, bone, frame.tick(), frame.yawSpeed()).normalized();

		float sx = 1.0F;
		float sy = 1.0F;
		float sz = 1.0F;
		float[] scale = animation.sample(bone, "scale", frame.tick(), frame.yawSpeed());
		if (scale != null) {
			float[] safeScale = sanitizeScale(scale);
			sx = safeScale[0];
			sy = safeScale[1];
			sz = safeScale[2];
		}

		// Mirroring negates x and the y and z quaternion parts, reflecting the transform across
		// the YZ plane.
		if (mirroredFallback) {
			tx = -tx;
			rotation = new MowzieQuat(rotation.x(), -rotation.y(), -rotation.z(), rotation.w()).normalized();
		}

		return new MowzieHeldItemTransform(
				tx, ty, tz,
				rotation.x(), rotation.y(), rotation.z(), rotation.w(),
				sx, sy, sz
		);
	}

	private static MowzieGlobalTransform sampleMowzieTargetVirtualTransform(
			MowzieGeoAnimation animation,
			String boneName,
			MowzieTargetRig targetRig,
			float tick,
			float yawSpeed,
			Map<String, MowzieGlobalTransform> cache
	) {
		// The cache is created fresh for each mowzieDirectTransform call, so a shared parent chain
		// is solved once per call and never reused across ticks or frames.
		MowzieGlobalTransform cached = cache.get(boneName);
		if (cached != null)
			return cached;

		MowzieRigBone sourceBone = MOWZIE_RIG.get(boneName);
		if (sourceBone == null)
			return null;

		MowzieVec3 bind = targetVirtualBind(targetRig, boneName);
		if (bind == null)
			return null;

		MowzieQuat localRotation = sampleMowzieModelPartBoneQuat(animation, boneName, tick, yawSpeed);
		float[] rawPosition = animation.sample(boneName, "position", tick, yawSpeed);
		MowzieVec3 animatedPosition = convertMowziePositionForModelPart(rawPosition);

		MowzieGlobalTransform result;
		if (sourceBone.parent() == null) {
			result = new MowzieGlobalTransform(
					bind.x() + animatedPosition.x(),
					bind.y() + animatedPosition.y(),
					bind.z() + animatedPosition.z(),
					localRotation.normalized()
			);
		} else {
			// Parents are solved first by recursion; a bone whose parent chain cannot be resolved
			// yields null instead of a partial transform.
			MowzieGlobalTransform parent = sampleMowzieTargetVirtualTransform(
					animation,
					sourceBone.parent(),
					targetRig,
					tick,
					yawSpeed,
					cache
			);
			MowzieVec3 parentBind = targetVirtualBind(targetRig, sourceBone.parent());
			if (parent == null || parentBind == null)
				return null;

			// The child's rest offset from its parent is the difference of their bind points plus
			// the animated offset, rotated by the parent's solved rotation; with identity parent
			// rotation, binds (0,12,0) and (0,24,0) and no animation give an offset of (0,-12,0).
			MowzieVec3 localOffset = new MowzieVec3(
					bind.x() - parentBind.x() + animatedPosition.x(),
					bind.y() - parentBind.y() + animatedPosition.y(),
					bind.z() - parentBind.z() + animatedPosition.z()
			);
			MowzieVec3 rotatedOffset = parent.rotation().rotate(localOffset.x(), localOffset.y(), localOffset.z());

			result = new MowzieGlobalTransform(
					parent.x() + rotatedOffset.x(),
					parent.y() + rotatedOffset.y(),
					parent.z() + rotatedOffset.z(),
					parent.rotation().mul(localRotation).normalized()
			);
		}

		// Only successful results are cached, so a failed bone is solved again each time it is
		// requested within the same call.
		cache.put(boneName, result);
		return result;
	}
}
