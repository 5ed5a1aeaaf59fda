/*
 * Freezes GeckoLib bone poses for living entities under a freezing effect. While an entity is not
 * freezing, each bone's transform is recorded on every normal render. While it is freezing, the
 * recorded transform is swapped in just before the bone renders, and the live one is swapped back
 * just after. beforeBoneRender and afterBoneRender must be called in pairs around each bone, and
 * both must see the same freeze state for the saved live pose to be restored.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.GeoBone;

public final class FreezingGeoPoseCache {
	/**
	 * Last recorded pose for each entity and bone; the weak keys let an entry go once its entity
	 * is no longer otherwise referenced, and bones are keyed by instance.
	 */
	private static final Map<LivingEntity, IdentityHashMap<GeoBone, BoneState>> LAST_POSES = new WeakHashMap<>();
	/**
	 * Per-thread stacks of live poses waiting to be restored; a stack allows several pending saves
	 * for the same bone.
	 */
	private static final ThreadLocal<IdentityHashMap<GeoBone, Deque<BoneState>>> BONE_BACKUPS = ThreadLocal.withInitial(
			IdentityHashMap::new);

	private FreezingGeoPoseCache() {
	}

	public static void beforeBoneRender(Entity animatable, GeoBone bone, boolean isReRender) {
		if (!(animatable instanceof LivingEntity living))
			return;
		IdentityHashMap<GeoBone, BoneState> entityPose = LAST_POSES
				.computeIfAbsent(living, unused -> new IdentityHashMap<>());
		// Captured before the freeze check because both branches may store it.
		BoneState current = BoneState.capture(bone);
		if (!FreezingMobEffect.isFreezing(living)) {
			if (!isReRender)
				entityPose.put(bone, current); // Always record a live pose for the next possible freeze.
			return;
		}
		// No pose recorded yet: record this one and render normally.
		BoneState frozen = entityPose.get(bone);
		if (frozen == null) {
			entityPose.put(bone, current);
			return;
		}
		// Keep the current animation state so afterBoneRender can restore it.
		BONE_BACKUPS.get().computeIfAbsent(bone, unused -> new ArrayDeque<>()).push(current);
		// Overwrites the bone's live transform with the recorded one, so the bone is drawn as it
		// was at the last unfrozen render; that record is not updated while the freeze lasts.
		frozen.apply(bone);
	}

	public static void afterBoneRender(Entity animatable, GeoBone bone) {
		if (!(animatable instanceof LivingEntity living) || !FreezingMobEffect.isFreezing(living))
			return;
		IdentityHashMap<GeoBone, Deque<BoneState>> backups = BONE_BACKUPS.get();
		Deque<BoneState> boneBackups = backups.get(bone);
		if (boneBackups == null || boneBackups.isEmpty())
			return;
		// Restores the most recent save first, then drops an empty stack and an empty per-thread
		// map so nothing lingers.
		boneBackups.pop().apply(bone);
		if (boneBackups.isEmpty())
			backups.remove(bone);
		if (backups.isEmpty())
			BONE_BACKUPS.remove();
	}

	/**
	 * Snapshot of one bone's position, rotation, scale and two visibility flags; capture and apply
	 * read and write the same eleven fields.
	 */
	private record BoneState(float posX, float posY, float posZ, float rotX, float rotY, float rotZ, float scaleX,
			float scaleY, float scaleZ, boolean hidden, boolean childrenHidden) {
		private static BoneState capture(GeoBone bone) {
			return new BoneState(bone.getPosX(), bone.getPosY(), bone.getPosZ(), bone.getRotX(), bone.getRotY(),
					bone.getRotZ(), bone.getScaleX(), bone.getScaleY(), bone.getScaleZ(), bone.isHidden(),
					bone.isHidingChildren());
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
