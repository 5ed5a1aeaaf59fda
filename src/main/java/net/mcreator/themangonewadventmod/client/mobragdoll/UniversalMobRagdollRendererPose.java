/*
 * Tilts the whole render of a non-GeckoLib entity to match the orientation of its ragdoll body.
 * apply builds one frame from the entity's yaw and world up and another from the pose nodes, then
 * expresses the ragdoll axes in the entity frame. It turns those axes into a rotation and applies
 * it to the PoseStack about a pivot partway up the entity. Before rotating, it lowers the entity
 * as the body lies flatter. Only the PoseStack is changed; no model state is touched.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

import software.bernie.geckolib.animatable.GeoEntity;

public final class UniversalMobRagdollRendererPose {
	private static final Vec3 WORLD_UP = new Vec3(0.0, 1.0, 0.0);

	private UniversalMobRagdollRendererPose() {
	}

	public static void apply(LivingEntity entity, PoseStack poseStack, float partialTicks) {
		if (entity instanceof GeoEntity || !GeckoMobRagdollClientState.isActive(entity.m_20148_()))
			return;

		GeckoMobRagdollClientState.Pose pose = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTicks);
		if (pose == null)
			return;

		Basis entityBasis = createEntityBasis(entity, partialTicks);
		Basis bodyBasis = createBodyBasis(pose);
		// The ragdoll axes in entity-local form become the matrix rows. A ragdoll standing upright
		// and facing the entity's yaw therefore gives the identity, which means no rotation.
		Vec3 localRight = entityBasis.toLocal(bodyBasis.right);
		Vec3 localUp = entityBasis.toLocal(bodyBasis.up);
		Vec3 localForward = entityBasis.toLocal(bodyBasis.forward);

		Matrix3f matrix = new Matrix3f();
		matrix.m00((float) localRight.f_82479_);
		matrix.m01((float) localRight.f_82480_);
		matrix.m02((float) localRight.f_82481_);
		matrix.m10((float) localUp.f_82479_);
		matrix.m11((float) localUp.f_82480_);
		matrix.m12((float) localUp.f_82481_);
		matrix.m20((float) localForward.f_82479_);
		matrix.m21((float) localForward.f_82480_);
		matrix.m22((float) localForward.f_82481_);

		// setFromNormalized expects an orthonormal matrix, and the normalize call removes float
		// drift from the result.
		Quaternionf rotation = new Quaternionf().setFromNormalized(matrix).normalize();
		// For example, an m_20206_ of 1.8 gives a pivot of 0.864, which lies inside the clamp
		// range of 0.22 to 1.35.
		double pivotY = clamp(entity.m_20206_() * 0.48, 0.22, 1.35);
		// Since up is unit length, uprightAmount is the cosine of the body's tilt and
		// horizontalAmount its sine. Activation therefore rises from 0 at about 27° of tilt to 1
		// at about 67°.
		double uprightAmount = clamp(Math.abs(bodyBasis.up.f_82480_), 0.0, 1.0);
		double horizontalAmount = Math.sqrt(Math.max(0.0, 1.0 - uprightAmount * uprightAmount));
		double activation = smoothStep(0.45, 0.92, horizontalAmount);
		double halfThickness = clamp(entity.m_20205_() * 0.30, 0.12, 0.48);
		// Lower a lying body towards the ground so it does not float at its standing pivot height
		double groundDrop = clamp((pivotY - halfThickness - 0.05) * activation, 0.0, Math.min(0.85, entity.m_20206_() * 0.36));
		// Worked example: height 1.8 and width 0.6 lying fully flat give (0.864 - 0.18 - 0.05) =
		// 0.634, under the cap of min(0.85, 0.648), so the drop is 0.634.
		if (groundDrop > 0.0001)
			poseStack.m_85837_(0.0, -groundDrop, 0.0);
		// Translating up, rotating and translating back makes the rotation pivot at pivotY instead
		// of at the entity's origin.
		poseStack.m_85837_(0.0, pivotY, 0.0);
		poseStack.m_252781_(rotation);
		poseStack.m_85837_(0.0, -pivotY, 0.0);
	}

	private static Basis createEntityBasis(LivingEntity entity, float partialTicks) {
		// The entity frame stays level and uses only yaw, so all of the resulting tilt comes from
		// the ragdoll body.
		float yaw = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
		Vec3 forward = Vec3.m_82498_(0.0F, yaw).m_82541_();
		Vec3 right = WORLD_UP.m_82537_(forward).m_82541_();
		return new Basis(right, WORLD_UP, forward);
	}

	private static Basis createBodyBasis(GeckoMobRagdollClientState.Pose pose) {
		Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), WORLD_UP);
		Vec3 approximateRight = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0, 0.0, 0.0));
		Vec3 forward = safeNormalize(approximateRight.m_82537_(up), new Vec3(0.0, 0.0, 1.0));
		Vec3 right = safeNormalize(up.m_82537_(forward), approximateRight);
		return new Basis(right, up, forward);
	}

	private static Vec3 safeNormalize(Vec3 vector, Vec3 fallback) {
		if (vector == null || vector.m_82556_() < 1.0E-6 || !Double.isFinite(vector.f_82479_) || !Double.isFinite(vector.f_82480_) || !Double.isFinite(vector.f_82481_))
			return fallback.m_82541_();
		return vector.m_82541_();
	}

	/**
	 * Cubic ease that is 0 at or below edge0 and 1 at or above edge1. For example, a value midway
	 * between the edges gives t = 0.5 and a result of 0.5.
	 */
	private static double smoothStep(double edge0, double edge1, double value) {
		double t = clamp((value - edge0) / (edge1 - edge0), 0.0, 1.0);
		return t * t * (3.0 - 2.0 * t);
	}

	private static double clamp(double value, double minimum, double maximum) {
		return Math.max(minimum, Math.min(maximum, value));
	}

	private record Basis(Vec3 right, Vec3 up, Vec3 forward) {
		private Vec3 toLocal(Vec3 world) {
			return new Vec3(world.m_82526_(right), world.m_82526_(up), world.m_82526_(forward));
		}
	}
}
