/*
 * Keeps per-entity ragdoll node positions on the client, keyed by UUID. accept starts, refreshes
 * or stops an entry from a pose packet. tick advances each entry's displayed positions toward its
 * latest target and expires stale entries. pose blends the last two displayed states by partial
 * tick for rendering.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollPosePacket;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public final class GeckoMobRagdollClientState {
	private static final Map<UUID, Entry> STATES = new HashMap<>();

	private GeckoMobRagdollClientState() {
	}

	public static void accept(GeckoMobRagdollPosePacket packet) {
		if (!packet.active) {
			// A stop for an entity with no entry is ignored without logging.
			if (STATES.remove(packet.entityId) != null) {
				TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] client STOP uuid={}", packet.entityId);
			}
			return;
		}

		boolean wasMissing = !STATES.containsKey(packet.entityId);
		Entry entry = STATES.computeIfAbsent(packet.entityId, key -> new Entry());
		if (wasMissing) {
			TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] client START uuid={}", packet.entityId);
		}
		entry.accept(packet.positions);
		// The counter restarts on every packet; tick raises it once per call and removes the entry
		// when it reaches 101, so about 100 ticks without packets ends the ragdoll.
		entry.missingTicks = 0;
	}

	public static void tick() {
		Iterator<Map.Entry<UUID, Entry>> iterator = STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = iterator.next().getValue();
			entry.tick();
			entry.missingTicks++;
			if (entry.missingTicks > 100)
				iterator.remove();
		}
	}

	public static boolean isActive(UUID entityId) {
		return STATES.containsKey(entityId);
	}

	public static Pose pose(UUID entityId, float partialTick) {
		Entry entry = STATES.get(entityId);
		if (entry == null || entry.previous == null || entry.displayed == null)
			return null;
		float alpha = Mth.m_14036_(partialTick, 0.0F, 1.0F);
		// Exactly 11 nodes are read here and in tick, so every packet must carry at least 11
		// positions or these loops throw.
		Vec3[] positions = new Vec3[11];
		for (int i = 0; i < positions.length; i++)
			positions[i] = entry.previous[i].m_165921_(entry.displayed[i], alpha);
		return new Pose(positions);
	}

	private static Vec3[] copy(Vec3[] source) {
		Vec3[] result = new Vec3[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}

	private static final class Entry {
		private Vec3[] previous;
		private Vec3[] displayed;
		private Vec3[] target;
		private int missingTicks;

		private void accept(Vec3[] positions) {
			// Copies keep the entry from sharing arrays with the packet, and the first packet also
			// seeds displayed and previous so pose has data right away.
			this.target = copy(positions);
			if (this.displayed == null) {
				this.displayed = copy(positions);
				this.previous = copy(positions);
			}
		}

		private void tick() {
			if (this.target == null)
				return;
			if (this.displayed == null) {
				this.displayed = copy(this.target);
				this.previous = copy(this.target);
				return;
			}
			// previous must be a copy because displayed is updated in place below; sharing the
			// array would make both states identical and cancel the partial-tick blend.
			this.previous = copy(this.displayed);
			for (int i = 0; i < 11; i++)
				this.displayed[i] = this.displayed[i].m_165921_(this.target[i], 0.72D);
		}
	}

	public record Pose(Vec3[] positions) {
		public Vec3 node(int index) {
			return this.positions[index];
		}
	}
}
