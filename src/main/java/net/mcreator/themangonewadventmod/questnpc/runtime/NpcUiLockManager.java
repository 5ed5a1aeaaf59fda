/*
 * Locks living entities on the server while one or more players have their UI open, keeping
 * per-entity state in the static LOCKS map keyed by the entity UUID. open creates the state on the
 * first viewer, capturing the entity's original flags and yaw, then apply pins it every call;
 * serverTick re-applies the lock, drops viewers who left or moved away, and restores the entity
 * once no viewers remain. The close methods and closeAllForPlayer remove viewers and restore on
 * the last one. The original flags are also written to the entity's persistent data, so
 * recoverOrphaned can undo a lock that outlived the in-memory map.
 */
package net.mcreator.themangonewadventmod.questnpc.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Server-side lock for entities whose UI is open for one or more players.
 * Prevents movement by direct kinematic locks and prevents damage with the vanilla invulnerable flag.
 */
public final class NpcUiLockManager {
	/**
	 * Set by apply on every call; restore and clearMarker remove it, so a marked entity with no
	 * LOCKS entry is one recoverOrphaned must repair.
	 */
	private static final String LOCK_MARKER = "MangoQuestUiLocked";
	private static final String ORIGINAL_INVULNERABLE = "MangoQuestOriginalInvulnerable";
	private static final String ORIGINAL_NO_AI = "MangoQuestOriginalNoAi";
	private static final String ORIGINAL_NO_GRAVITY = "MangoQuestOriginalNoGravity";
	/**
	 * Not synchronized, so every method here expects to run on the server thread.
	 */
	private static final Map<UUID, LockState> LOCKS = new HashMap<>();

	private NpcUiLockManager() {
	}

	public static void open(ServerPlayer player, LivingEntity npc) {
		// computeIfAbsent builds LockState only for the first viewer, so the originals are read
		// before apply runs; built later, they would capture the already-locked values.
		LockState state = LOCKS.computeIfAbsent(npc.m_20148_(), ignored -> new LockState(npc));
		state.viewers.add(player.m_20148_());
		// The first opener becomes primary, and only the primary viewer turns the entity to face
		// them.
		if (state.primaryViewer == null)
			state.primaryViewer = player.m_20148_();
		if (player.m_20148_().equals(state.primaryViewer))
			state.faceViewer(npc, player);
		state.apply(npc);
	}

	public static void close(ServerPlayer player, int entityId) {
		// If the id resolves to a living entity in the player's level, only that lock is closed;
		// otherwise the fallback below releases the player from every lock they view.
		Entity entity = player.m_9236_().m_6815_(entityId);
		if (entity instanceof LivingEntity living) {
			close(player.m_20148_(), living.m_20148_(), living);
			return;
		}

		// Iterating over a copy lets LOCKS.remove run inside the loop without a
		// ConcurrentModificationException.
		for (Map.Entry<UUID, LockState> entry : new ArrayList<>(LOCKS.entrySet())) {
			LockState state = entry.getValue();
			if (!state.viewers.remove(player.m_20148_()))
				continue;
			if (player.m_20148_().equals(state.primaryViewer))
				state.primaryViewer = state.viewers.stream().findFirst().orElse(null);
			if (state.viewers.isEmpty()) {
				// The entity may be unloaded; the lock is still dropped, leaving the persistent
				// marker for recoverOrphaned.
				LivingEntity found = findEntity(player.f_8924_, entry.getKey());
				if (found != null)
					state.restore(found);
				LOCKS.remove(entry.getKey());
			}
		}
	}

	private static void close(UUID playerId, UUID entityId, LivingEntity entity) {
		LockState state = LOCKS.get(entityId);
		if (state == null)
			return;
		state.viewers.remove(playerId);
		if (playerId.equals(state.primaryViewer))
			state.primaryViewer = state.viewers.stream().findFirst().orElse(null);
		if (state.viewers.isEmpty()) {
			state.restore(entity);
			LOCKS.remove(entityId);
		}
	}

	public static void closeAllForPlayer(MinecraftServer server, UUID playerId) {
		for (Map.Entry<UUID, LockState> entry : new ArrayList<>(LOCKS.entrySet())) {
			LockState state = entry.getValue();
			if (!state.viewers.remove(playerId))
				continue;
			if (playerId.equals(state.primaryViewer))
				state.primaryViewer = state.viewers.stream().findFirst().orElse(null);
			if (state.viewers.isEmpty()) {
				LivingEntity entity = findEntity(server, entry.getKey());
				if (entity != null)
					state.restore(entity);
				LOCKS.remove(entry.getKey());
			}
		}
	}

	public static boolean isLocked(LivingEntity entity) {
		return LOCKS.containsKey(entity.m_20148_());
	}

	/**
	 * Each entity that can still be found is restored; all entries are then cleared, including
	 * those whose entity was not found.
	 */
	public static void restoreAll(MinecraftServer server) {
		for (Map.Entry<UUID, LockState> entry : new ArrayList<>(LOCKS.entrySet())) {
			LivingEntity entity = findEntity(server, entry.getKey());
			if (entity != null)
				entry.getValue().restore(entity);
		}
		LOCKS.clear();
	}

	public static void recoverOrphaned(LivingEntity entity) {
		// Acts only on entities that carry the marker but have no live lock, such as entities
		// loaded after the map was cleared; the originals come from persistent data, not from a
		// LockState.
		if (LOCKS.containsKey(entity.m_20148_()) || !entity.getPersistentData().m_128471_(LOCK_MARKER))
			return;
		entity.m_20331_(entity.getPersistentData().m_128471_(ORIGINAL_INVULNERABLE));
		entity.m_20242_(entity.getPersistentData().m_128471_(ORIGINAL_NO_GRAVITY));
		if (entity instanceof Mob mob)
			mob.m_21557_(entity.getPersistentData().m_128471_(ORIGINAL_NO_AI));
		clearMarker(entity);
	}

	public static void serverTick(MinecraftServer server) {
		for (Map.Entry<UUID, LockState> entry : new ArrayList<>(LOCKS.entrySet())) {
			LivingEntity entity = findEntity(server, entry.getKey());
			LockState state = entry.getValue();
			// A missing or failing entity is dropped without restore, so its marker stays in
			// persistent data.
			if (entity == null || !entity.m_6084_()) {
				LOCKS.remove(entry.getKey());
				continue;
			}
			state.viewers.removeIf(playerId -> {
				ServerPlayer player = server.m_6846_().m_11259_(playerId);
				// A viewer is removed if offline, in another level, or beyond the 1024.0 threshold
				// of m_20280_ to the entity.
				return player == null || player.m_9236_() != entity.m_9236_() || player.m_20280_(entity) > 1024.0D;
			});
			if (state.viewers.isEmpty()) {
				state.restore(entity);
				LOCKS.remove(entry.getKey());
				continue;
			}
			ServerPlayer viewer = state.primaryViewer == null ? null : server.m_6846_().m_11259_(state.primaryViewer);
			// The primary viewer may be offline even though viewers still hold other players, so
			// the next one in insertion order is promoted.
			if (viewer == null) {
				state.primaryViewer = state.viewers.stream().findFirst().orElse(null);
				viewer = state.primaryViewer == null ? null : server.m_6846_().m_11259_(state.primaryViewer);
			}
			if (viewer != null)
				state.faceViewer(entity, viewer);
			// Re-applied every tick, so velocity, target and navigation are reset as often as
			// anything else changes them.
			state.apply(entity);
		}
	}

	private static LivingEntity findEntity(MinecraftServer server, UUID uuid) {
		for (ServerLevel level : server.m_129785_()) {
			Entity entity = level.m_8791_(uuid);
			if (entity instanceof LivingEntity living)
				return living;
		}
		return null;
	}

	/**
	 * Holds the pre-lock values for restore, the yaw the entity is held at, and the ordered set of
	 * viewing players.
	 */
	private static final class LockState {
		private final boolean originalInvulnerable;
		private final boolean originalNoAi;
		private final boolean originalNoGravity;
		private final float originalYaw;
		private final float originalHeadYaw;
		private final float originalBodyYaw;
		private float lockedYaw;
		private final Set<UUID> viewers = new LinkedHashSet<>();
		private UUID primaryViewer;

		private LockState(LivingEntity entity) {
			this.originalInvulnerable = entity.m_20147_();
			this.originalNoAi = entity instanceof Mob mob && mob.m_21525_();
			this.originalNoGravity = entity.m_20068_();
			this.originalYaw = entity.m_146908_();
			this.originalHeadYaw = entity.m_6080_();
			this.originalBodyYaw = entity.f_20883_;
			this.lockedYaw = originalYaw;
			entity.getPersistentData().m_128379_(ORIGINAL_INVULNERABLE, originalInvulnerable);
			entity.getPersistentData().m_128379_(ORIGINAL_NO_AI, originalNoAi);
			entity.getPersistentData().m_128379_(ORIGINAL_NO_GRAVITY, originalNoGravity);
		}

		private void faceViewer(LivingEntity entity, ServerPlayer player) {
			double dx = player.m_20185_() - entity.m_20185_();
			double dz = player.m_20189_() - entity.m_20189_();
			// A horizontal offset under 0.01 blocks gives no usable direction, so the previous
			// lockedYaw is kept.
			if (dx * dx + dz * dz < 0.0001D)
				return;
			// Converts the bearing to the viewer into yaw: a player at dx 0, dz 5 gives atan2 of
			// 90 degrees minus 90, yaw 0; one at dx 5, dz 0 gives yaw -90.
			lockedYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
		}

		private void apply(LivingEntity entity) {
			entity.getPersistentData().m_128379_(LOCK_MARKER, true);
			entity.m_20331_(true);
			entity.m_20242_(true);
			entity.m_146922_(lockedYaw);
			entity.m_5616_(lockedYaw);
			entity.m_5618_(lockedYaw);
			entity.m_20334_(0.0D, 0.0D, 0.0D);
			entity.f_19789_ = 0.0F;
			if (entity instanceof Mob mob) {
				mob.m_6710_(null);
				mob.m_21561_(false);
				mob.m_21557_(true);
				mob.m_21573_().m_26573_();
			}
		}

		private void restore(LivingEntity entity) {
			entity.m_20331_(originalInvulnerable);
			entity.m_20242_(originalNoGravity);
			entity.m_146922_(originalYaw);
			entity.m_5616_(originalHeadYaw);
			entity.m_5618_(originalBodyYaw);
			if (entity instanceof Mob mob)
				mob.m_21557_(originalNoAi);
			clearMarker(entity);
		}
	}

	/**
	 * Removes the marker and all three saved originals, so a later recoverOrphaned on the same
	 * entity returns early.
	 */
	private static void clearMarker(LivingEntity entity) {
		entity.getPersistentData().m_128473_(LOCK_MARKER);
		entity.getPersistentData().m_128473_(ORIGINAL_INVULNERABLE);
		entity.getPersistentData().m_128473_(ORIGINAL_NO_AI);
		entity.getPersistentData().m_128473_(ORIGINAL_NO_GRAVITY);
	}
}
