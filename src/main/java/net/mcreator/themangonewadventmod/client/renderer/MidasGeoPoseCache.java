/*
 * Keeps a GeckoLib-rendered living entity's bones at their last recorded pose while
 * MidasFreezeUtil.isFrozen reports it frozen. When the entity is not frozen, beforeBoneRender
 * records each bone's position, rotation, scale and hidden flags by bone name. When it is frozen,
 * beforeBoneRender pushes the bone's live state onto a per-thread stack and overwrites the bone
 * with the recorded state, and afterBoneRender pops the live state back. Each beforeBoneRender
 * call needs a matching afterBoneRender for the same bone on the same thread.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.GeoBone;

public final class MidasGeoPoseCache {
	/**
	 * Weak keys drop an entity's recorded pose once the entity itself is collected.
	 */
	private static final Map<LivingEntity, Map<String, BoneState>> LAST_POSES = new WeakHashMap<>();
	/**
	 * There is one stack per bone instance, so nested renders of the same bone are restored in
	 * reverse order.
	 */
	private static final ThreadLocal<IdentityHashMap<GeoBone, Deque<BoneState>>> BONE_BACKUPS = ThreadLocal.withInitial(IdentityHashMap::new);

	private MidasGeoPoseCache() {
	}

	public static void beforeBoneRender(Entity animatable, GeoBone bone, boolean isReRender) {
		if (!(animatable instanceof LivingEntity living)) {
			return;
		}

		Map<String, BoneState> entityPose = LAST_POSES.computeIfAbsent(living, ignored -> new HashMap<>());
		String boneName = bone.getName();
		BoneState current = BoneState.capture(bone);
		if (!MidasFreezeUtil.isFrozen(living)) {
			// Re-render passes are never recorded, so only the main pass sets the pose that is
			// later frozen.
			if (!isReRender) {
				entityPose.put(boneName, current);
			}
			return;
		}

		BoneState frozen = entityPose.get(boneName);
		// If the entity is frozen before this bone was ever recorded, its current state becomes
		// the frozen pose and the bone is left as it is.
		if (frozen == null) {
			if (!isReRender) {
				entityPose.put(boneName, current);
			}
			return;
		}

		IdentityHashMap<GeoBone, Deque<BoneState>> backups = BONE_BACKUPS.get();
		// The live state is saved before it is overwritten, so afterBoneRender can restore what
		// the animation produced.
		backups.computeIfAbsent(bone, ignored -> new ArrayDeque<>()).push(current);
		frozen.apply(bone);
	}

	public static void afterBoneRender(Entity animatable, GeoBone bone) {
		if (!(animatable instanceof LivingEntity living) || !MidasFreezeUtil.isFrozen(living)) {
			return;
		}

		IdentityHashMap<GeoBone, Deque<BoneState>> backups = BONE_BACKUPS.get();
		Deque<BoneState> boneBackups = backups.get(bone);
		if (boneBackups == null || boneBackups.isEmpty()) {
			return;
		}

		boneBackups.pop().apply(bone);
		// Empty stacks and the empty thread map are removed, so no per-thread state outlives the
		// render.
		if (boneBackups.isEmpty()) {
			backups.remove(bone);
		}
		if (backups.isEmpty()) {
			BONE_BACKUPS.remove();
		}
	}

	private record BoneState(float posX, float posY, float posZ, float rotX, float rotY, float rotZ, float scaleX, float scaleY, float scaleZ, boolean hidden,
			boolean childrenHidden) {
		private static BoneState capture(GeoBone bone) {
			return new BoneState(bone.getPosX(), bone.getPosY(), bone.getPosZ(), bone.getRotX(), bone.getRotY(), bone.getRotZ(), bone.getScaleX(), bone.getScaleY(),
					bone.getScaleZ(), bone.isHidden(), bone.isHidingChildren());
		}

		private void apply(GeoBone bone) {
			bone.setPosX(posX);
			bone.setPosY(posY);
			bone.setPosZ(posZ);
			bone.setRotX(rotX);
			bone.setRotY(rotY);
			bone.setRotZ(rotZ);
			bone.setScaleX(scaleX);
			bone.setScaleY(scaleY);
			bone.setScaleZ(scaleZ);
			bone.setHidden(hidden);
			bone.setChildrenHidden(childrenHidden);
		}
	}
}
