/*
 * Animates the first-person main hand holding a BloodDaggerItem for 30 ticks after start(), which
 * records the level's tick counter from m_46467_. Each main-hand RenderHandEvent works out the
 * elapsed ticks, including the partial tick, and applies a translation and three rotations to the
 * pose stack. The pose and transform are kept in static fields so that the off-hand event,
 * rendered next from the same pose entry, can reverse them. The start tick returns to
 * Long.MIN_VALUE once the animation ends, which stops further work until start() is called again.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.item.BloodDaggerItem;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BloodDaggerFirstPersonAnimation.MOD_ID, value = Dist.CLIENT)
public final class BloodDaggerFirstPersonAnimation {
	public static final String MOD_ID = "the_mango_new_advent_mod";
	/**
	 * Past this many ticks the animation ends; keyframes stop at 27 and leave the hand neutral
	 * until then.
	 */
	private static final float ANIMATION_END_TICK = 30.0F;
	/**
	 * Long.MIN_VALUE marks that no animation is running.
	 */
	private static long animationStartGameTick = Long.MIN_VALUE;
	/**
	 * Main-hand transform applied this frame and the pose entry it was applied to, so the off hand
	 * can be rendered without it.
	 */
	private static Transform lastAppliedTransform;
	private static PoseStack.Pose lastAppliedPose;

	private BloodDaggerFirstPersonAnimation() {
	}

	/**
	 * Does nothing without a level; calling it during the animation restarts it from tick 0.
	 */
	public static void start() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		animationStartGameTick = minecraft.f_91073_.m_46467_();
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (event.getHand() != InteractionHand.MAIN_HAND) {
			undoMainHandPose(event.getPoseStack());
			return;
		}
		// Cleared on every main-hand event, so an off-hand event can only undo a transform applied
		// in this same frame.
		lastAppliedPose = null;
		lastAppliedTransform = null;
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || animationStartGameTick == Long.MIN_VALUE)
			return;
		if (!(event.getItemStack().m_41720_() instanceof BloodDaggerItem))
			return;

		// Example: started at 1000, now 1005 with partial tick 0.5, giving 5.5, which lies in the
		// first segment with progress smoothStep(0.6875) of about 0.77.
		float animationTick = minecraft.f_91073_.m_46467_() - animationStartGameTick + event.getPartialTick();
		// A negative value, from the level's tick counter falling below the recorded start, skips
		// the pose but keeps the animation pending.
		if (animationTick < 0.0F)
			return;
		if (animationTick > ANIMATION_END_TICK) {
			animationStartGameTick = Long.MIN_VALUE;
			return;
		}

		applyBloodScatterPose(event.getPoseStack(), animationTick);
	}

	// Keyframed hand pose: wind-up, flick, follow-through, return to neutral
	private static void applyBloodScatterPose(PoseStack poseStack, float tick) {
		Transform transform;
		if (tick <= 8.0F) {
			float progress = smoothStep(tick / 8.0F);
			transform = Transform.lerp(Transform.NEUTRAL, new Transform(0.30F, -0.10F, -0.18F, -18.0F, -34.0F, -48.0F), progress);
		} else if (tick <= 12.0F) {
			float progress = smoothStep((tick - 8.0F) / 4.0F);
			transform = Transform.lerp(new Transform(0.30F, -0.10F, -0.18F, -18.0F, -34.0F, -48.0F), new Transform(-0.32F, 0.11F, -0.30F, 22.0F, 28.0F, 82.0F), progress);
		} else if (tick <= 18.0F) {
			float progress = smoothStep((tick - 12.0F) / 6.0F);
			transform = Transform.lerp(new Transform(-0.32F, 0.11F, -0.30F, 22.0F, 28.0F, 82.0F), new Transform(-0.18F, 0.16F, -0.20F, 10.0F, 16.0F, 56.0F), progress);
		} else if (tick <= 27.0F) {
			float progress = smoothStep((tick - 18.0F) / 9.0F);
			transform = Transform.lerp(new Transform(-0.18F, 0.16F, -0.20F, 10.0F, 16.0F, 56.0F), Transform.NEUTRAL, progress);
		} else {
			transform = Transform.NEUTRAL;
		}

		// Applied as translate, then Z, Y and X rotations; undoMainHandPose relies on this order
		// to reverse it.
		poseStack.m_252880_(transform.translateX, transform.translateY, transform.translateZ);
		poseStack.m_252781_(Axis.f_252403_.m_252977_(transform.rotateZ));
		poseStack.m_252781_(Axis.f_252436_.m_252977_(transform.rotateY));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(transform.rotateX));
		lastAppliedTransform = transform;
		// The pose entry is compared by identity in undoMainHandPose to be sure the off hand is
		// using the same entry.
		lastAppliedPose = poseStack.m_85850_();
	}

	// Reverses the main-hand pose before the off hand renders from the same pose entry
	private static void undoMainHandPose(PoseStack poseStack) {
		Transform transform = lastAppliedTransform;
		// Undoes only once per applied transform, and only on the very pose entry that received
		// it.
		if (transform == null || lastAppliedPose != poseStack.m_85850_())
			return;
		lastAppliedTransform = null;
		lastAppliedPose = null;
		// Inverses are applied in reverse order (X, Y, Z, then translation), which cancels the
		// main-hand transform exactly.
		poseStack.m_252781_(Axis.f_252529_.m_252977_(-transform.rotateX));
		poseStack.m_252781_(Axis.f_252436_.m_252977_(-transform.rotateY));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(-transform.rotateZ));
		poseStack.m_252880_(-transform.translateX, -transform.translateY, -transform.translateZ);
	}

	/**
	 * Returns 3t² - 2t³ with t clamped to 0..1, so motion eases in and out; 0.5 maps to 0.5 and
	 * 0.25 to about 0.16.
	 */
	private static float smoothStep(float progress) {
		float clamped = Mth.m_14036_(progress, 0.0F, 1.0F);
		return clamped * clamped * (3.0F - 2.0F * clamped);
	}

	/**
	 * Immutable set of three translations and three rotations; NEUTRAL is all zeros.
	 */
	private static final class Transform {
		private static final Transform NEUTRAL = new Transform(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		private final float translateX;
		private final float translateY;
		private final float translateZ;
		private final float rotateX;
		private final float rotateY;
		private final float rotateZ;

		private Transform(float translateX, float translateY, float translateZ, float rotateX, float rotateY, float rotateZ) {
			this.translateX = translateX;
			this.translateY = translateY;
			this.translateZ = translateZ;
			this.rotateX = rotateX;
			this.rotateY = rotateY;
			this.rotateZ = rotateZ;
		}

		/**
		 * Interpolates each component separately: progress 0 gives start and progress 1 gives end.
		 */
		private static Transform lerp(Transform start, Transform end, float progress) {
			return new Transform(
					Mth.m_14179_(progress, start.translateX, end.translateX),
					Mth.m_14179_(progress, start.translateY, end.translateY),
					Mth.m_14179_(progress, start.translateZ, end.translateZ),
					Mth.m_14179_(progress, start.rotateX, end.rotateX),
					Mth.m_14179_(progress, start.rotateY, end.rotateY),
					Mth.m_14179_(progress, start.rotateZ, end.rotateZ)
			);
		}
	}
}
