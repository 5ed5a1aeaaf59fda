/*
 * Rotates one GeckoLib bone of an entity to follow that entity's smoothed ragdoll pose. apply
 * fetches the interpolated nodes and resolves the bone's slot. It builds an entity frame from the
 * body yaw and a torso frame from nodes 0, 1, 3 and 4. It then turns the bone so its rest
 * direction points along its limb's node segment, expressed in the parent's frame. Each rotation
 * is set to the bone's initial snapshot plus the computed angles. Hand and foot bones are reset to
 * their snapshot; root or unresolved bones, and entities without a pose, are left alone.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;

public final class GeckoMobRagdollBonePose {
	private static final Vec3 WORLD_UP = new Vec3(0.0D, 1.0D, 0.0D);

	private GeckoMobRagdollBonePose() {
	}

	public static void apply(LivingEntity entity, GeoBone bone, float partialTick) {
		GeckoMobRagdollClientState.Pose pose = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (pose == null)
			return;
		GeckoMobBoneSlot slot = GeckoMobBoneResolver.resolve(bone);
		if (slot == null || slot == GeckoMobBoneSlot.ROOT)
			return;
		Basis entityBasis = createEntityBasis(entity, partialTick);
		Basis bodyBasis = createBodyBasis(pose);
		switch (slot) {
			case BODY -> applyBody(bone, entityBasis, bodyBasis);
			// The head rests pointing up and arms and legs rest pointing down; each limb follows
			// the segment between its two nodes, for example the right arm from node 3 to node 5.
			case HEAD -> applyPart(bone, pose.node(2).m_82546_(pose.node(1)), parentBasis(bone, entityBasis, bodyBasis), new Vec3(0.0D, 1.0D, 0.0D));
			case RIGHT_ARM -> applyPart(bone, pose.node(5).m_82546_(pose.node(3)), parentBasis(bone, entityBasis, bodyBasis), new Vec3(0.0D, -1.0D, 0.0D));
			case LEFT_ARM -> applyPart(bone, pose.node(6).m_82546_(pose.node(4)), parentBasis(bone, entityBasis, bodyBasis), new Vec3(0.0D, -1.0D, 0.0D));
			case RIGHT_LEG -> applyPart(bone, pose.node(9).m_82546_(pose.node(7)), parentBasis(bone, entityBasis, bodyBasis), new Vec3(0.0D, -1.0D, 0.0D));
			case LEFT_LEG -> applyPart(bone, pose.node(10).m_82546_(pose.node(8)), parentBasis(bone, entityBasis, bodyBasis), new Vec3(0.0D, -1.0D, 0.0D));
			case LEFT_HAND, RIGHT_HAND, LEFT_FOOT, RIGHT_FOOT -> resetToInitial(bone);
			default -> {}
		}
	}

	/**
	 * Bones below a body bone already inherit the torso's rotation, so their directions are
	 * measured in the torso frame; others, such as limbs hung directly under the root, use the
	 * entity frame.
	 */
	private static Basis parentBasis(GeoBone bone, Basis entityBasis, Basis bodyBasis) {
		return GeckoMobBoneResolver.hasBodyAncestor(bone) ? bodyBasis : entityBasis;
	}

	private static Basis createEntityBasis(LivingEntity entity, float partialTick) {
		float yaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
		Vec3 forward = Vec3.m_82498_(0.0F, yaw).m_82541_();
		Vec3 right = WORLD_UP.m_82537_(forward).m_82541_();
		return new Basis(right, WORLD_UP, forward);
	}

	/**
	 * Up runs from node 0 to node 1, and the node 3 to 4 segment only approximates right. Forward
	 * is built from both, then right is rebuilt from up and forward, so the frame stays consistent
	 * even when that segment is not perpendicular to up. Each step falls back to a fixed axis when
	 * its vector is degenerate.
	 */
	private static Basis createBodyBasis(GeckoMobRagdollClientState.Pose pose) {
		Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), WORLD_UP);
		Vec3 approximateRight = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0D, 0.0D, 0.0D));
		Vec3 forward = safeNormalize(approximateRight.m_82537_(up), new Vec3(0.0D, 0.0D, 1.0D));
		Vec3 right = safeNormalize(up.m_82537_(forward), approximateRight);
		return new Basis(right, up, forward);
	}

	private static void applyBody(GeoBone bone, Basis entityBasis, Basis bodyBasis) {
		Vec3 localRight = entityBasis.toLocal(bodyBasis.right);
		Vec3 localUp = entityBasis.toLocal(bodyBasis.up);
		Vec3 localForward = entityBasis.toLocal(bodyBasis.forward);

		// Each local axis fills one JOML column (mCR is column C, row R), so the matrix turns the
		// bone's rest axes onto the torso axes as seen from the entity frame.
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

		Quaternionf rotation = new Quaternionf().setFromNormalized(matrix).normalize();
		applyQuaternion(bone, rotation);
	}

	private static void applyPart(GeoBone bone, Vec3 worldDirection, Basis parentBasis, Vec3 defaultDirection) {
		// If the two nodes coincide, the limb hangs along the parent's down axis; if the local
		// direction still degenerates, it falls back to the rest direction, giving no rotation.
		Vec3 normalizedWorldDirection = safeNormalize(worldDirection, parentBasis.up.m_82490_(-1.0D));
		Vec3 localDirection = safeNormalize(parentBasis.toLocal(normalizedWorldDirection), defaultDirection);
		Quaternionf rotation = new Quaternionf().rotationTo(
				(float) defaultDirection.f_82479_,
				(float) defaultDirection.f_82480_,
				(float) defaultDirection.f_82481_,
				(float) localDirection.f_82479_,
				(float) localDirection.f_82480_,
				(float) localDirection.f_82481_);
		applyQuaternion(bone, rotation);
	}

	private static void applyQuaternion(GeoBone bone, Quaternionf rotation) {
		Vector3f euler = rotation.getEulerAnglesZYX(new Vector3f());
		// A missing initial snapshot is treated as zero rotation on every axis.
		BoneSnapshot initial = bone.getInitialSnapshot();
		float baseX = initial == null ? 0.0F : initial.getRotX();
		float baseY = initial == null ? 0.0F : initial.getRotY();
		float baseZ = initial == null ? 0.0F : initial.getRotZ();
		bone.setRotX(baseX + euler.x);
		bone.setRotY(baseY + euler.y);
		bone.setRotZ(baseZ + euler.z);
	}

	private static void resetToInitial(GeoBone bone) {
		BoneSnapshot initial = bone.getInitialSnapshot();
		if (initial == null)
			return;
		bone.setRotX(initial.getRotX());
		bone.setRotY(initial.getRotY());
		bone.setRotZ(initial.getRotZ());
	}

	private static Vec3 safeNormalize(Vec3 vector, Vec3 fallback) {
		if (vector == null || vector.m_82556_() < 1.0E-6D || !Double.isFinite(vector.f_82479_) || !Double.isFinite(vector.f_82480_) || !Double.isFinite(vector.f_82481_))
			return fallback.m_82541_();
		return vector.m_82541_();
	}

	private record Basis(Vec3 right, Vec3 up, Vec3 forward) {
		private Vec3 toLocal(Vec3 world) {
			return new Vec3(world.m_82526_(right), world.m_82526_(up), world.m_82526_(forward));
		}
	}
}
