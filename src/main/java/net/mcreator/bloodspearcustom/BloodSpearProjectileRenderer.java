/*
 * Draws a thrown blood spear as a reused item stack, plus a textured vine strip running from a
 * point behind the spear to its living owner's hand. m_7392_ takes one direction from the entity
 * and shares it with both parts. It draws the vine first, then the spear, then calls the
 * superclass. Spear states 1 and 2 count as stuck, and both parts then shift back by 0.83 along
 * the direction. The vine is a row of segments, and each segment draws two quads built on two
 * different side vectors.
 */
package net.mcreator.bloodspearcustom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BloodSpearProjectileRenderer extends EntityRenderer<BloodSpearProjectileEntity> {
	private static final float PROJECTILE_SCALE = 1.48F;
	private static final float PROJECTILE_THICKNESS_SCALE = 1.00F;
	/**
	 * Each ribbon spans twice this value across, so 0.46 blocks.
	 */
	private static final double VINE_HALF_WIDTH = 0.23D;
	/**
	 * Each segment maps the whole texture once, so this value sets how long one texture repeat is
	 * along the rope.
	 */
	private static final double VINE_TEXTURE_BLOCK_LENGTH = 1.0D;
	private static final double VINE_BACK_ATTACHMENT_OFFSET = 0.73D;
	private static final ResourceLocation VINE_TEXTURE = new ResourceLocation(BloodSpearEntities.MOD_ID, "textures/item/blood_vine.png");
	private static final ResourceLocation FALLBACK_TEXTURE = new ResourceLocation(BloodSpearEntities.MOD_ID, "textures/item/blood_spear_thrown.png");
	private static final float SPRITE_AXIS_CORRECTION = 45.0F;

	private final ItemRenderer itemRenderer;
	private final net.minecraft.world.item.ItemStack projectileItemStack;

	public BloodSpearProjectileRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0.0F;
		this.itemRenderer = context.m_174025_();
		// One stack is built here and shared by every frame and every spear. The flag set on it
		// makes the projectile_model property return 1.
		this.projectileItemStack = new net.minecraft.world.item.ItemStack(TheMangoNewAdventModModItems.BLOOD_SPEAR.get());
		this.projectileItemStack.m_41784_().m_128379_("BloodSpearProjectileModel", true);
	}

	@Override
	public void m_7392_(BloodSpearProjectileEntity spear, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Computed once so the vine attachment and the spear model use the same orientation in
		// this frame.
		Vec3 direction = spear.getRenderDirection(partialTick);

		renderBloodVine(spear, direction, partialTick, poseStack, bufferSource);
		renderSpear(spear, direction, poseStack, bufferSource, packedLight);

		super.m_7392_(spear, yaw, partialTick, poseStack, bufferSource, packedLight);
	}

	private void renderSpear(BloodSpearProjectileEntity spear, Vec3 direction, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		poseStack.m_85836_();
		// A stuck spear is pulled back 0.83 along its direction; for direction (0,0,1) that is z
		// −0.83. renderBloodVine uses the same 0.83 and must stay in step.
		boolean stuck = spear.getSpearState() == 1 || spear.getSpearState() == 2;
		if (stuck) {
			double center = 0.83D;
			poseStack.m_85837_(-direction.f_82479_ * center, -direction.f_82480_ * center, -direction.f_82481_ * center);
		}
		applyVanillaTridentRotation(poseStack, direction);
		poseStack.m_85841_(PROJECTILE_SCALE, PROJECTILE_SCALE, PROJECTILE_SCALE);
		itemRenderer.m_269128_(projectileItemStack, ItemDisplayContext.NONE, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, spear.m_9236_(), spear.m_19879_());
		poseStack.m_85849_();
	}

	private static void applyVanillaTridentRotation(PoseStack poseStack, Vec3 direction) {
		// A direction with a squared length under 1e-6 falls back to +Z, so the angles below never
		// come from a zero vector.
		Vec3 normalized = direction.m_82556_() < 1.0E-6D ? new Vec3(0.0D, 0.0D, 1.0D) : direction.m_82541_();
		double horizontalLength = Math.sqrt(normalized.f_82479_ * normalized.f_82479_ + normalized.f_82481_ * normalized.f_82481_);
		float yaw = (float)(Mth.m_14136_(normalized.f_82479_, normalized.f_82481_) * (180.0F / (float)Math.PI));
		float pitch = (float)(Mth.m_14136_(-normalized.f_82480_, horizontalLength) * (180.0F / (float)Math.PI));
		// Order matters: yaw+90, then pitch+90, then the fixed 45° correction. Each rotation acts
		// in the frame left by the ones before it.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw + 90.0F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch + 90.0F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(SPRITE_AXIS_CORRECTION));
	}

	private void renderBloodVine(BloodSpearProjectileEntity spear, Vec3 spearDirection, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
		Entity owner = spear.m_19749_();
		// A null owner, or one that is not a LivingEntity, gets no vine.
		if (!(owner instanceof LivingEntity livingOwner)) {
			return;
		}

		Vec3 handPosition = getVineHandPosition(livingOwner, partialTick);
		// Interpolated by partialTick in the same way as the owner's position in
		// getVineHandPosition, so both ends move smoothly between ticks.
		Vec3 spearPosition = new Vec3(
				Mth.m_14139_(partialTick, spear.f_19790_, spear.m_20185_()),
				Mth.m_14139_(partialTick, spear.f_19791_, spear.m_20186_()),
				Mth.m_14139_(partialTick, spear.f_19792_, spear.m_20189_()));

		boolean stuck = spear.getSpearState() == 1 || spear.getSpearState() == 2;
		double centerFromEntity = stuck ? 0.83D : 0.0D;
		// The backward offset is 0.73 for a flying spear and 1.56 (0.83 + 0.73) for a stuck one.
		Vec3 spearAttachment = spearPosition.m_82546_(spearDirection.m_82490_(centerFromEntity + VINE_BACK_ATTACHMENT_OFFSET));

		// Vertices are expressed relative to spearPosition, the entity's render origin.
		Vec3 localStart = spearAttachment.m_82546_(spearPosition);
		Vec3 localEnd = handPosition.m_82546_(spearPosition);
		Vec3 ropeVector = localEnd.m_82546_(localStart);
		double ropeLength = ropeVector.m_82553_();
		// A rope shorter than 0.1 blocks is skipped, which also keeps 0.025 / ropeLength below
		// from growing large.
		if (ropeLength < 0.1D) {
			return;
		}

		// Example: a 5.3-block rope gives ceil(5.3) = 6 segments. The count is clamped to 1..64,
		// so segments stretch on ropes longer than 64 blocks.
		int segments = Mth.m_14045_((int)Math.ceil(ropeLength / VINE_TEXTURE_BLOCK_LENGTH), 1, 64);
		Vec3 ropeDirection = ropeVector.m_82541_();
		Vec3 cameraPosition = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
		Vec3 cameraDirection = cameraPosition.m_82546_(spearAttachment);
		if (cameraDirection.m_82556_() > 0.0001D) {
			cameraDirection = cameraDirection.m_82541_();
		}

		// If the result is near zero (squared length under 0.0001), this falls back to world up,
		// then to the X axis, so sideA is never zero before it is scaled to VINE_HALF_WIDTH.
		Vec3 sideA = ropeDirection.m_82537_(cameraDirection);
		if (sideA.m_82556_() < 0.0001D) {
			sideA = ropeDirection.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		}
		if (sideA.m_82556_() < 0.0001D) {
			sideA = new Vec3(1.0D, 0.0D, 0.0D);
		}
		sideA = sideA.m_82541_().m_82490_(VINE_HALF_WIDTH);
		// sideB is built from ropeDirection and sideA and scaled to the same half-width; each
		// segment draws one quad on each of the two sides.
		Vec3 sideB = ropeDirection.m_82537_(sideA).m_82541_().m_82490_(VINE_HALF_WIDTH);

		VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110458_(VINE_TEXTURE));
		PoseStack.Pose currentPose = poseStack.m_85850_();
		Matrix4f matrix = currentPose.m_252922_();
		Matrix3f normal = currentPose.m_252943_();

		for (int index = 0; index < segments; index++) {
			double startProgress = index / (double)segments;
			double endProgress = (index + 1) / (double)segments;
			// Overlap adjacent sections slightly to hide the seams between them.
			double overlap = Math.min(0.008D, 0.025D / ropeLength);
			// Example: a 2-block rope uses 0.008 of its length; a 10-block rope uses 0.0025, which
			// is 0.025 blocks. The clamps keep the strip from running past the attachment or the
			// hand.
			startProgress = Math.max(0.0D, startProgress - overlap);
			endProgress = Math.min(1.0D, endProgress + overlap);

			Vec3 start = localStart.m_82549_(ropeVector.m_82490_(startProgress));
			Vec3 end = localStart.m_82549_(ropeVector.m_82490_(endProgress));

			renderVineRibbon(consumer, matrix, normal, start, end, sideA);
			renderVineRibbon(consumer, matrix, normal, start, end, sideB);
		}
	}

	private static Vec3 getVineHandPosition(LivingEntity livingOwner, float partialTick) {
		Minecraft minecraft = Minecraft.m_91087_();
		// The sign is +1 when m_5737_ equals RIGHT, otherwise −1; it picks which side the hand
		// offset goes.
		double armSign = livingOwner.m_5737_() == HumanoidArm.RIGHT ? 1.0D : -1.0D;
		// The camera-based point applies only to the owner that is minecraft.f_91074_ while
		// m_92176_().m_90612_() holds. Every other owner uses the body-based point below.
		boolean localFirstPerson = livingOwner == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_();

		if (localFirstPerson) {
			Vec3 cameraPosition = minecraft.f_91063_.m_109153_().m_90583_();
			Vec3 look = livingOwner.m_20252_(partialTick);
			Vec3 right = look.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
			if (right.m_82556_() > 0.0001D) {
				right = right.m_82541_();
			}

			// The hand point is 0.62 along the look vector, 0.34 sideways times armSign, and 0.34
			// down from the camera.
			return cameraPosition
					.m_82549_(look.m_82490_(0.62D))
					.m_82549_(right.m_82490_(0.34D * armSign))
					.m_82520_(0.0D, -0.34D, 0.0D);
		}

		double ownerX = Mth.m_14139_(partialTick, livingOwner.f_19790_, livingOwner.m_20185_());
		double ownerY = Mth.m_14139_(partialTick, livingOwner.f_19791_, livingOwner.m_20186_());
		double ownerZ = Mth.m_14139_(partialTick, livingOwner.f_19792_, livingOwner.m_20189_());

		float bodyYaw = Mth.m_14189_(partialTick, livingOwner.f_20884_, livingOwner.f_20883_);
		double yawRadians = bodyYaw * ((float)Math.PI / 180.0F);
		// With body yaw 0 this gives (0,0,1); with yaw 90 it gives (−1,0,0).
		Vec3 bodyForward = new Vec3(-Math.sin(yawRadians), 0.0D, Math.cos(yawRadians));
		Vec3 bodyRight = bodyForward.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		if (bodyRight.m_82556_() > 0.0001D) {
			bodyRight = bodyRight.m_82541_();
		}

		// The hand point is 0.08 forward, 0.34 sideways times armSign, and 0.68 of m_20206_ above
		// the interpolated owner position.
		return new Vec3(ownerX, ownerY, ownerZ)
				.m_82549_(bodyForward.m_82490_(0.08D))
				.m_82549_(bodyRight.m_82490_(0.34D * armSign))
				.m_82520_(0.0D, livingOwner.m_20206_() * 0.68D, 0.0D);
	}

	private static void renderVineRibbon(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, Vec3 start, Vec3 end, Vec3 side) {
		Vec3 startLeft = start.m_82546_(side);
		Vec3 startRight = start.m_82549_(side);
		Vec3 endRight = end.m_82549_(side);
		Vec3 endLeft = end.m_82546_(side);

		// This fixed light is used because renderBloodVine is not given packedLight, so the vine
		// ignores the light at the spear.
		int light = 15728880;
		// u runs 0→1 across the width and v runs 0→1 from start to end. The vertex order
		// start-left, start-right, end-right, end-left closes the quad.
		vertex(consumer, matrix, normal, (float)startLeft.f_82479_, (float)startLeft.f_82480_, (float)startLeft.f_82481_, 0.0F, 0.0F, light);
		vertex(consumer, matrix, normal, (float)startRight.f_82479_, (float)startRight.f_82480_, (float)startRight.f_82481_, 1.0F, 0.0F, light);
		vertex(consumer, matrix, normal, (float)endRight.f_82479_, (float)endRight.f_82480_, (float)endRight.f_82481_, 1.0F, 1.0F, light);
		vertex(consumer, matrix, normal, (float)endLeft.f_82479_, (float)endLeft.f_82480_, (float)endLeft.f_82481_, 0.0F, 1.0F, light);
	}

	private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, float x, float y, float z, float u, float v, int light) {
		// Every vertex gets 255 in all four channels, the same light, and the constant normal
		// (0,0,1) passed through the normal matrix.
		consumer.m_252986_(matrix, x, y, z)
				.m_6122_(255, 255, 255, 255)
				.m_7421_(u, v)
				.m_86008_(OverlayTexture.f_118083_)
				.m_85969_(light)
				.m_252939_(normal, 0.0F, 0.0F, 1.0F)
				.m_5752_();
	}

	@Override
	public ResourceLocation m_5478_(BloodSpearProjectileEntity entity) {
		// Returned for every entity whatever its state; the spear takes its look from the item
		// model and the vine from VINE_TEXTURE.
		return FALLBACK_TEXTURE;
	}
}
