package net.mcreator.themangonewadventmod.client.coloredlight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Finds the blocks with a colored-light definition around the local player and tells the renderer
 * which 16x16x16 sections need their light overlay rebuilt.
 *
 * Each client tick a few sections of the cube around the player's section are scanned in turn; when
 * the lights found in a section differ from the last scan, every section those lights can reach is
 * queued as dirty (urgent when it is next to the player). A new level or a registry reload starts
 * over with a new epoch, which makes the renderer drop all its meshes.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ColoredLightTracker {
	/**
	 * Sections scanned around the player: 4 sections (64 blocks) sideways, 2 (32 blocks) up and down.
	 */
	private static final int SCAN_RADIUS_XZ = 4;
	private static final int SCAN_RADIUS_Y = 2;
	/**
	 * Sections scanned per tick; the whole 9x5x9 cube is covered every 51 ticks.
	 */
	private static final int SECTIONS_PER_TICK = 8;
	/**
	 * Dirty sections within this many sections of the player go to the urgent queue.
	 */
	private static final int URGENT_RADIUS = 1;

	/**
	 * A block giving colored light: where it is and how its light looks.
	 */
	public record LightInstance(BlockPos position, ColoredLightRegistry.LightDefinition definition) {
	}

	/**
	 * Only sections holding at least one light have an entry; an empty scan removes the key
	 * instead of storing an empty list.
	 */
	private static final Map<Long, List<LightInstance>> LIGHTS_BY_SECTION = new HashMap<>();
	/**
	 * Insertion-ordered sets: a key is queued once, polled oldest first, and sits in at most one
	 * of the two queues.
	 */
	private static final LinkedHashSet<Long> DIRTY = new LinkedHashSet<>();
	private static final LinkedHashSet<Long> URGENT_DIRTY = new LinkedHashSet<>();
	/**
	 * Always replaced, never mutated, so a list already handed out stays as it was.
	 */
	private static List<LightInstance> activeLights = Collections.emptyList();
	private static Level trackedLevel;
	private static long levelEpoch = 0L;
	/**
	 * Starts true, so the first tick bumps the epoch and records trackedLevel.
	 */
	private static boolean resetPending = true;
	private static int scanCursor = 0;

	private ColoredLightTracker() {
	}

	/**
	 * Every tracked light, in no particular order; the list is not changed after it is returned.
	 */
	public static synchronized List<LightInstance> getActiveLights() {
		return activeLights;
	}

	/**
	 * Changes whenever tracking starts over (new level, registry reload).
	 */
	public static synchronized long getLevelEpoch() {
		return levelEpoch;
	}

	/**
	 * The light definitions changed: everything is scanned again on the next tick.
	 */
	public static synchronized void onRegistryReloaded() {
		resetPending = true;
	}

	/**
	 * The next section key to rebuild, or null when none is queued.
	 */
	public static synchronized Long pollDirtySection() {
		return poll(DIRTY);
	}

	/**
	 * The next section key near the player to rebuild, or null when none is queued.
	 */
	public static synchronized Long pollUrgentDirtySection() {
		return poll(URGENT_DIRTY);
	}

	private static Long poll(LinkedHashSet<Long> queue) {
		Iterator<Long> iterator = queue.iterator();
		if (!iterator.hasNext())
			return null;
		Long key = iterator.next();
		iterator.remove();
		return key;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		tick(mc.f_91073_, mc.f_91074_);
	}

	private static synchronized void tick(Level level, Player player) {
		// A null level also counts as a new level, so leaving a world clears everything and bumps
		// the epoch.
		if (level != trackedLevel || resetPending) {
			LIGHTS_BY_SECTION.clear();
			DIRTY.clear();
			URGENT_DIRTY.clear();
			activeLights = Collections.emptyList();
			trackedLevel = level;
			levelEpoch++;
			resetPending = false;
			scanCursor = 0;
		}
		// With no definitions, nothing is scanned and nothing new is queued.
		if (level == null || player == null || ColoredLightRegistry.INSTANCE.isEmpty())
			return;

		BlockPos playerPos = player.m_20183_();
		int centerX = SectionPos.m_123171_(playerPos.m_123341_());
		int centerY = SectionPos.m_123171_(playerPos.m_123342_());
		int centerZ = SectionPos.m_123171_(playerPos.m_123343_());
		// Sections that left the cube are dropped before scanning, so their lights leave the
		// active list.
		boolean changed = forgetFarSections(centerX, centerY, centerZ);

		int sideXZ = SCAN_RADIUS_XZ * 2 + 1;
		int sideY = SCAN_RADIUS_Y * 2 + 1;
		int total = sideXZ * sideXZ * sideY;
		for (int i = 0; i < SECTIONS_PER_TICK; i++) {
			int index = scanCursor;
			// The cursor indexes the cube, not a fixed world section; when the player moves, the
			// same index maps to a different section.
			scanCursor = (scanCursor + 1) % total;
			// x varies fastest, then z, then y. Example with side 9: index 100 gives x offset 100
			// % 9 = 1, z offset (100 / 9) % 9 = 2, and y offset 100 / 81 = 1.
			int sx = centerX - SCAN_RADIUS_XZ + index % sideXZ;
			int sz = centerZ - SCAN_RADIUS_XZ + (index / sideXZ) % sideXZ;
			int sy = centerY - SCAN_RADIUS_Y + index / (sideXZ * sideXZ);
			changed |= scanSection(level, sx, sy, sz, centerX, centerY, centerZ);
		}

		// The flat list is rebuilt only when some section's lights changed or were forgotten.
		if (changed) {
			List<LightInstance> all = new ArrayList<>();
			for (List<LightInstance> lights : LIGHTS_BY_SECTION.values())
				all.addAll(lights);
			activeLights = Collections.unmodifiableList(all);
		}
	}

	/**
	 * Stops tracking sections that left the scan cube; the sections their lights reached are rebuilt
	 * without them.
	 */
	private static boolean forgetFarSections(int centerX, int centerY, int centerZ) {
		boolean changed = false;
		Iterator<Map.Entry<Long, List<LightInstance>>> iterator = LIGHTS_BY_SECTION.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Long, List<LightInstance>> entry = iterator.next();
			long key = entry.getKey();
			if (Math.abs(SectionPos.m_123213_(key) - centerX) <= SCAN_RADIUS_XZ && Math.abs(SectionPos.m_123225_(key) - centerY) <= SCAN_RADIUS_Y
					&& Math.abs(SectionPos.m_123230_(key) - centerZ) <= SCAN_RADIUS_XZ)
				continue;
			for (LightInstance light : entry.getValue())
				markReach(light, centerX, centerY, centerZ);
			iterator.remove();
			changed = true;
		}
		return changed;
	}

	/**
	 * Scans one section; returns true when its lights differ from the last scan.
	 */
	private static boolean scanSection(Level level, int sx, int sy, int sz, int centerX, int centerY, int centerZ) {
		long key = SectionPos.m_123209_(sx, sy, sz);
		List<LightInstance> found = new ArrayList<>();
		// An unloaded column counts as holding no lights, so its old lights are removed and the
		// sections they reached are marked.
		if (level.m_7232_(sx, sz)) {
			// Rows are clamped to the level's height range; a section outside it scans nothing.
			int minY = Math.max(sy << 4, level.m_141937_());
			int maxY = Math.min((sy << 4) + 16, level.m_151558_());
			BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
			for (int y = minY; y < maxY; y++) {
				for (int z = sz << 4; z < (sz << 4) + 16; z++) {
					for (int x = sx << 4; x < (sx << 4) + 16; x++) {
						BlockState state = level.m_8055_(pos.m_122178_(x, y, z));
						if (state == null || state.m_60795_())
							continue;
						ColoredLightRegistry.LightDefinition definition = ColoredLightRegistry.INSTANCE.get(state);
						if (definition != null)
							found.add(new LightInstance(pos.m_7949_(), definition));
					}
				}
			}
		}

		List<LightInstance> previous = LIGHTS_BY_SECTION.getOrDefault(key, Collections.emptyList());
		// Equal lists in the same scan order mean nothing changed, and nothing is queued.
		if (Objects.equals(previous, found))
			return false;
		// Both the lights that went away and the new ones change what nearby sections show.
		for (LightInstance light : previous)
			markReach(light, centerX, centerY, centerZ);
		for (LightInstance light : found)
			markReach(light, centerX, centerY, centerZ);
		if (found.isEmpty())
			LIGHTS_BY_SECTION.remove(key);
		else
			LIGHTS_BY_SECTION.put(key, found);
		return true;
	}

	/**
	 * Queues every section that the light's radius (plus one block, as the renderer counts it)
	 * reaches.
	 */
	private static void markReach(LightInstance light, int centerX, int centerY, int centerZ) {
		BlockPos pos = light.position();
		// Example: radius 6.5 gives a reach of ceil(7.5) = 8 blocks. A light at x 14 then spans
		// from the section of x 6 (section 0) to the section of x 22 (section 1).
		int reach = (int) Math.ceil(light.definition().radius() + 1.0F);
		int minX = SectionPos.m_123171_(pos.m_123341_() - reach), maxX = SectionPos.m_123171_(pos.m_123341_() + reach);
		int minY = SectionPos.m_123171_(pos.m_123342_() - reach), maxY = SectionPos.m_123171_(pos.m_123342_() + reach);
		int minZ = SectionPos.m_123171_(pos.m_123343_() - reach), maxZ = SectionPos.m_123171_(pos.m_123343_() + reach);
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					long key = SectionPos.m_123209_(x, y, z);
					// Urgent means within URGENT_RADIUS sections of the player on every axis: the
					// 3x3x3 sections around it.
					boolean urgent = Math.abs(x - centerX) <= URGENT_RADIUS && Math.abs(y - centerY) <= URGENT_RADIUS && Math.abs(z - centerZ) <= URGENT_RADIUS;
					if (urgent) {
						// An urgent key leaves DIRTY, and a key already urgent is not added to
						// DIRTY, so no key waits in both queues.
						DIRTY.remove(key);
						URGENT_DIRTY.add(key);
					} else if (!URGENT_DIRTY.contains(key)) {
						DIRTY.add(key);
					}
				}
			}
		}
	}
}
