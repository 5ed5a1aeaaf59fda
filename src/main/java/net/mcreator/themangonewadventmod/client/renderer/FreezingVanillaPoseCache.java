/*
 * Works in two call pairs. beginEntityRender and endEntityRender wrap an entity render, and
 * beforePartRender and afterPartRender wrap each model part. The part hooks find their entity
 * through FreezingRenderContext. The last unfrozen values live in WeakHashMaps keyed by entity,
 * while real values replaced during a frozen frame go on per-thread stacks and are put back in
 * reverse order.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.LivingEntity;

/**
 * LivingEntityRenderer pose cache.
 *
 * <p>
 * While an entity is freezing, each vanilla ModelPart and the entity's rotations are held at the
 * last unfrozen frame, and restored after rendering. Entity-level rotations are cached separately
 * from the model parts.
 */
public final class FreezingVanillaPoseCache {
	/**
	 * Part poses are keyed by object identity within each entity's map.
	 */
	private static final Map<LivingEntity, IdentityHashMap<ModelPart, PartState>> LAST_POSES = new WeakHashMap<>();
	private static final ThreadLocal<IdentityHashMap<ModelPart, Deque<PartState>>> PART_BACKUPS = ThreadLocal.withInitial(IdentityHashMap::new);
	private static final Map<LivingEntity, EntityRotationState> LAST_ROTATIONS = new WeakHashMap<>();
	private static final ThreadLocal<Deque<EntityRotationBackup>> ROTATION_BACKUPS = ThreadLocal.withInitial(ArrayDeque::new);

	private FreezingVanillaPoseCache() {
	}

	public static void beginEntityRender(LivingEntity entity) {
		EntityRotationState current = EntityRotationState.capture(entity);
		// When the entity is not freezing, its values are only recorded; a backup that won't
		// restore is still pushed, so every begin has exactly one entry for end to pop.
		if (!FreezingMobEffect.isFreezing(entity)) {
			LAST_ROTATIONS.put(entity, current);
			ROTATION_BACKUPS.get().push(new EntityRotationBackup(false, current));
			return;
		}

		EntityRotationState frozen = LAST_ROTATIONS.get(entity);
		// An entity frozen before any unfrozen frame was seen starts its frozen pose from the
		// current rotations.
		if (frozen == null) {
			LAST_ROTATIONS.put(entity, current);
			ROTATION_BACKUPS.get().push(new EntityRotationBackup(false, current));
			return;
		}

		// The real rotations are saved before the frozen ones overwrite them, so endEntityRender
		// can put them back.
		ROTATION_BACKUPS.get().push(new EntityRotationBackup(true, current));
		frozen.apply(entity);
	}

	public static void endEntityRender(LivingEntity entity) {
		Deque<EntityRotationBackup> backups = ROTATION_BACKUPS.get();
		// An end call with no matching begin does nothing.
		if (backups.isEmpty())
			return;
		EntityRotationBackup backup = backups.pop();
		if (backup.restore)
			backup.state().apply(entity);
		if (backups.isEmpty())
			ROTATION_BACKUPS.remove();
	}

	public static void beforePartRender(ModelPart part) {
		LivingEntity entity = FreezingRenderContext.current();
		if (entity == null)
			return;

		IdentityHashMap<ModelPart, PartState> entityPose = LAST_POSES.computeIfAbsent(entity, unused -> new IdentityHashMap<>());
		PartState current = PartState.capture(part);
		if (!FreezingMobEffect.isFreezing(entity)) {
			entityPose.put(part, current);
			return;
		}

		PartState frozen = entityPose.get(part);
		// As with rotations, the first frozen frame with no stored pose keeps the current pose and
		// sets no backup.
		if (frozen == null) {
			entityPose.put(part, current);
			return;
		}

		IdentityHashMap<ModelPart, Deque<PartState>> backups = PART_BACKUPS.get();
		// A stack per part keeps nested renders of the same part restoring in the right order.
		backups.computeIfAbsent(part, unused -> new ArrayDeque<>()).push(current);
		frozen.apply(part);
	}

	public static void afterPartRender(ModelPart part) {
		IdentityHashMap<ModelPart, Deque<PartState>> backups = PART_BACKUPS.get();
		Deque<PartState> partBackups = backups.get(part);
		// Parts that were not overridden have no backup, so there is nothing to restore.
		if (partBackups == null || partBackups.isEmpty())
			return;

		partBackups.pop().apply(part);
		if (partBackups.isEmpty())
			backups.remove(part);
		if (backups.isEmpty())
			PART_BACKUPS.remove();
	}

	private record PartState(PartPose pose, float xScale, float yScale, float zScale, boolean visible, boolean skipDraw) {
		private static PartState capture(ModelPart part) {
			return new PartState(part.m_171308_(), part.f_233553_, part.f_233554_, part.f_233555_, part.f_104207_, part.f_233556_);
		}

		private void apply(ModelPart part) {
			part.m_171322_(pose);
			part.f_233553_ = xScale;
			part.f_233554_ = yScale;
			part.f_233555_ = zScale;
			part.f_104207_ = visible;
			part.f_233556_ = skipDraw;
		}
	}

	private record EntityRotationState(float yRot, float xRot, float oldYRot, float oldXRot, float bodyRot, float oldBodyRot, float headRot, float oldHeadRot) {
		private static EntityRotationState capture(LivingEntity entity) {
			return new EntityRotationState(entity.m_146908_(), entity.m_146909_(), entity.f_19859_, entity.f_19860_, entity.f_20883_, entity.f_20884_, entity.f_20885_, entity.f_20886_);
		}

		private void apply(LivingEntity entity) {
			entity.m_146922_(yRot);
			entity.m_146926_(xRot);
			entity.f_19859_ = oldYRot;
			entity.f_19860_ = oldXRot;
			entity.f_20883_ = bodyRot;
			entity.f_20884_ = oldBodyRot;
			entity.f_20885_ = headRot;
			entity.f_20886_ = oldHeadRot;
		}
	}

	private record EntityRotationBackup(boolean restore, EntityRotationState state) {
	}
}
