/*
 * Decides, for a quarter-view camera, which blocks near the player to hide so the player stays
 * visible under roofs, overhangs and cave ceilings. update runs a bounded flood fill of passable
 * cells around the player, a cave test and one to three view volumes along the camera-to-player
 * axis. It freezes them into an immutable CullSnapshot held in a volatile field, and the
 * shouldHide queries read only that field. When the snapshot's geometry changes, update queues the
 * chunk sections of the old and new snapshots and re-sends them for several ticks. clear drops
 * every cached value and queues whatever the last snapshot touched.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * All state is static; the private constructor keeps the class from being instantiated.
 */
public final class QuarterViewRoomCutaway {
	private static final int UPDATE_INTERVAL_TICKS = 2; // 100ms

	/**
	 * The flood fill is confined to 24 blocks above and 8 below its start cell. Horizontally it
	 * stays within 3.2 blocks of the player's column, compared squared: dx=3, dz=1 gives 10 <=
	 * 10.24 and is kept, while dx=3, dz=2 gives 13 and is rejected.
	 */
	private static final int FLOOD_UP = 24;
	private static final int FLOOD_DOWN = 8;
	private static final double FLOOD_RADIUS = 3.2;
	private static final double FLOOD_RADIUS_SQR = FLOOD_RADIUS * FLOOD_RADIUS;
	/**
	 * Outside caves a view volume has radius 6 plus any rotation extra. Its cone widens 0.85
	 * blocks per block of axial distance, and a sphere of radius 5 is always cut.
	 */
	private static final double BUILDING_MAX_RADIUS = 6.0;
	private static final double BUILDING_CONE_TAN = 0.85;
	private static final double CAMERA_CORE_RADIUS = 5.0;

	/**
	 * The cave side and vertical minimums feed addViewVolume's clamps, and the roof pair bounds
	 * caveRoofRadius in update.
	 */
	private static final double CAVE_MIN_SIDE_RADIUS = 11.0;
	private static final double CAVE_MAX_SIDE_RADIUS = 18.0;
	private static final double CAVE_MIN_VERTICAL_RADIUS = 8.5;
	private static final double CAVE_MAX_VERTICAL_RADIUS = 14.0;
	private static final double CAVE_MIN_ROOF_RADIUS = 7.5;
	private static final double CAVE_MAX_ROOF_RADIUS = 12.0;

	/**
	 * findViewExitDistance samples every 2 blocks up to 256. It needs 3 samples in a row at least
	 * 3 blocks above the surface height before it treats the axis as out in open sky.
	 */
	private static final double TRACE_MAX_DISTANCE = 256.0;
	private static final double TRACE_STEP = 2.0;
	private static final int TRACE_SKY_CONFIRM_STEPS = 3;
	private static final double TRACE_SKY_MARGIN = 3.0;

	/**
	 * A camera more than 0.75 degrees off its snapped octant counts as rotating. That widens every
	 * volume by 4 blocks and adds a volume along the true direction, while the previous octant's
	 * volume is kept for 16 ticks.
	 */
	private static final double ROTATION_DEVIATION_EPSILON_DEGREES = 0.75;
	private static final long PREVIOUS_DIRECTION_HOLD_TICKS = 16;
	private static final double ROTATION_EXTRA_RADIUS = 4.0;

	/**
	 * Each changed section is re-sent on up to 4 passes, at most one pass per tick; volume
	 * sections are sampled every 6 blocks along the axis.
	 */
	private static final int DIRTY_REFRESH_PASSES = 4;
	private static final int DIRTY_REFRESH_INTERVAL_TICKS = 1;
	private static final double SECTION_TRACE_STEP = 6.0;

	/**
	 * Readers only ever dereference these volatile fields, so a reader on another thread sees
	 * either the whole old snapshot or the whole new one.
	 */
	private static volatile CullSnapshot snapshot = CullSnapshot.empty();
	private static volatile boolean cutawayActive = false;
	private static volatile BuildingDetector.Bounds cutawayBounds =
			BuildingDetector.Bounds.empty();

	/**
	 * These are the inputs of the last full rebuild; update compares against them to skip work
	 * when nothing relevant changed.
	 */
	private static ClientLevel lastLevel;
	private static long lastUpdateTick = Long.MIN_VALUE;
	private static BlockPos lastPlayerBlock = BlockPos.f_121853_;
	private static int lastSnappedOctant = Integer.MIN_VALUE;
	private static Vec3 previousStableDirection;
	private static long previousDirectionUntilTick = Long.MIN_VALUE;
	private static int lastLoggedColumns = -1;
	private static int lastLoggedVolumes = -1;
	private static QuarterViewCutawayState.Mode lastLoggedMode = QuarterViewCutawayState.Mode.OUTDOOR;
	/**
	 * Maps a packed section position to the passes it still needs; entries leave the map when the
	 * count reaches zero.
	 */
	private static final Map<Long, Integer> pendingDirtySections = new HashMap<>();
	private static long nextDirtyRefreshTick = Long.MIN_VALUE;

	private QuarterViewRoomCutaway() {}

	/**
	 * Rebuilds the snapshot when the level changed, the player entered another block, the snapped
	 * octant changed or at least 2 ticks passed. Otherwise the previous snapshot stays in force.
	 */
	public static void update(Minecraft minecraft) {
		if (minecraft == null || !QuarterViewManager.isActive
				|| minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91063_ == null) {
			clear(minecraft); return;
		}

		ClientLevel level = minecraft.f_91073_; Entity focus = minecraft.f_91074_; Camera camera = minecraft.f_91063_.m_109153_();
		long tick = level.m_46467_();
		// Pending sections are served first, so refreshes keep ticking even on calls that return
		// early below.
		refreshPendingSections(minecraft, tick);

		BlockPos playerBlock = focus.m_20183_(); Vec3 player = focus.m_20182_();
		Vec3 rawAxis = camera.m_90583_().m_82546_(player);
		// With the camera on the player there is no axis to cut along, so the old snapshot is kept
		// unchanged.
		if (rawAxis.m_82556_() < 1.0E-8) return;
		Vec3 actualDirection = rawAxis.m_82541_();
		// Example: an axis at 50 degrees in the XZ plane snaps to 45 degrees, octant 1. The
		// 5-degree deviation exceeds 0.75, so the camera counts as between octants.
		Vec3 snappedDirection = snapDirectionToOctant(actualDirection);
		int snappedOctant = horizontalOctant(snappedDirection);
		double deviationDegrees = horizontalAngleDegrees(actualDirection, snappedDirection);
		boolean cameraBetweenOctants = deviationDegrees > ROTATION_DEVIATION_EPSILON_DEGREES;

		// A tick count that goes backwards is treated like a new level, dropping queued refreshes
		// and the held previous direction.
		boolean worldChanged = level != lastLevel || (lastUpdateTick != Long.MIN_VALUE && tick < lastUpdateTick);
		boolean playerMoved = !playerBlock.equals(lastPlayerBlock);
		boolean octantChanged = snappedOctant != lastSnappedOctant;
		boolean intervalElapsed = lastUpdateTick == Long.MIN_VALUE
				|| tick - lastUpdateTick >= UPDATE_INTERVAL_TICKS;
		if (!worldChanged && !playerMoved && !octantChanged && !intervalElapsed) return;

		if (worldChanged) {
			pendingDirtySections.clear();
			nextDirtyRefreshTick = Long.MIN_VALUE;
			previousStableDirection = null;
			previousDirectionUntilTick = Long.MIN_VALUE;
			lastSnappedOctant = Integer.MIN_VALUE;
		} else if (octantChanged && lastSnappedOctant != Integer.MIN_VALUE) {
			previousStableDirection = directionForOctant(lastSnappedOctant, snappedDirection.f_82480_);
			previousDirectionUntilTick = tick + PREVIOUS_DIRECTION_HOLD_TICKS;
		}

		// These are stored before the expensive work, so the next call compares against this
		// rebuild even if it returns early.
		lastLevel = level; lastUpdateTick = tick; lastPlayerBlock = playerBlock.m_7949_(); lastSnappedOctant = snappedOctant;

		FloodResult flood = buildFloodCeilingMap(level, focus, playerBlock.m_7494_());
		CaveInfo cave = detectCave(level, playerBlock);
		double cameraDistance = rawAxis.m_82553_();
		// Zoom is clamped to 3.5..20 before it scales any radius. Aspect falls back to 16:9 while
		// the window height is zero, avoiding division by zero.
		double zoom = Mth.m_14036_(QuarterViewManager.zoom, 3.5F, 20.0F);
		double aspect = minecraft.m_91268_().m_85442_() > 0
				? (double) minecraft.m_91268_().m_85441_() / minecraft.m_91268_().m_85442_()
				: 16.0 / 9.0;
		double transitionExtra = cameraBetweenOctants ? ROTATION_EXTRA_RADIUS : 0.0;

		// There is always one volume along the snapped direction. A second follows the true
		// direction while rotating, and a third follows the held previous direction until its hold
		// expires.
		List<ViewVolume> volumes = new ArrayList<>(3);
		addViewVolume(level, player, snappedDirection, cameraDistance, zoom, aspect,
				cave.cave(), transitionExtra, volumes);
		if (cameraBetweenOctants) {
			addViewVolume(level, player, actualDirection, cameraDistance, zoom, aspect,
					cave.cave(), transitionExtra, volumes);
		}
		if (previousStableDirection != null && tick <= previousDirectionUntilTick) {
			addViewVolume(level, player, previousStableDirection, cameraDistance, zoom, aspect,
					cave.cave(), transitionExtra, volumes);
		} else if (tick > previousDirectionUntilTick) {
			previousStableDirection = null;
		}

		// Example: zoom 10 gives 9.0, inside 7.5..12; zoom 4 gives 3.6 and is raised to 7.5.
		double caveRoofRadius = cave.cave() ? clamp(zoom * 0.90, CAVE_MIN_ROOF_RADIUS, CAVE_MAX_ROOF_RADIUS) : 0.0;
		Set<Long> affectedSections = collectAffectedSections(level, playerBlock,
				flood.highestAirByColumn(), volumes, cave.cave(), caveRoofRadius);
		// The flood map is copied, so later edits to the working map cannot reach a published
		// snapshot. The floor cutoff sits 0.25 below the m_20186_ value in caves and 1.0 above it
		// elsewhere; block centres at or under it are never cut by cave roofs or view volumes.
		CullSnapshot next = new CullSnapshot(
			Collections.unmodifiableMap(new HashMap<>(flood.highestAirByColumn())), List.copyOf(volumes),
			Collections.unmodifiableSet(affectedSections), player,
			cave.cave() ? focus.m_20186_() - 0.25 : focus.m_20186_() + 1.0, cave.cave(), caveRoofRadius, flood.roofed(),
			estimateHiddenCount(flood.highestAirByColumn(), volumes, cave.cave()));
		publish(minecraft, next);
	}

	/**
	 * Air-like states and the types in isIgnoredType are never reported hidden, whatever the
	 * snapshot says.
	 */
	public static boolean shouldHide(BlockPos pos, BlockState state) {
		if (!QuarterViewManager.isActive || pos == null || state == null || state.m_60795_()) return false;
		if (isIgnoredType(state)) return false;
		return snapshot.shouldHide(pos);
	}

	/**
	 * This variant has no state, so it skips the air and ignored-type checks and asks the snapshot
	 * directly.
	 */
	public static boolean shouldHide(BlockPos pos) {
		return QuarterViewManager.isActive && pos != null && snapshot.shouldHide(pos);
	}

	public static boolean isRoomActive() { return QuarterViewManager.isActive && cutawayActive; }
	public static int hiddenBlockCount() { return snapshot.estimatedHiddenBlocks(); }
	public static BuildingDetector.Bounds getRoomBounds() { return cutawayBounds; }

	/**
	 * Resets the shared mode and transition as well as local state. The previous snapshot's
	 * sections are captured before the reset, so blocks it hid get re-sent and shown again.
	 */
	public static void clear(Minecraft minecraft) {
		CullSnapshot previous = snapshot;
		snapshot = CullSnapshot.empty(); cutawayActive = false;
		cutawayBounds = BuildingDetector.Bounds.empty(); lastLevel = null;
		lastUpdateTick = Long.MIN_VALUE; lastPlayerBlock = BlockPos.f_121853_;
		lastSnappedOctant = Integer.MIN_VALUE;
		previousStableDirection = null; previousDirectionUntilTick = Long.MIN_VALUE;
		lastLoggedColumns = -1; lastLoggedVolumes = -1;
		lastLoggedMode = QuarterViewCutawayState.Mode.OUTDOOR;
		QuarterViewCutawayState.mode = QuarterViewCutawayState.Mode.OUTDOOR;
		QuarterViewCutawayState.transition = 0.0F;
		if (minecraft != null && minecraft.f_91060_ != null && !previous.affectedSections().isEmpty())
			scheduleSectionRefresh(minecraft, previous.affectedSections());
	}

	/**
	 * Runs a depth-first fill with an explicit stack, recording for each XZ column the highest
	 * cell reached. Columns whose highest cell is the window top and pass the m_45527_ test there
	 * are then dropped, so open sky above the window adds no ceiling. roofed is the negated
	 * m_45527_ result at the start cell.
	 */
	private static FloodResult buildFloodCeilingMap(ClientLevel level, Entity focus, BlockPos start) {
		int centerX = focus.m_20183_().m_123341_(),
			centerZ = focus.m_20183_().m_123343_(),
			minY = Math.max(level.m_141937_(), start.m_123342_() - FLOOD_DOWN),
			maxY = Math.min(level.m_151558_() - 1, start.m_123342_() + FLOOD_UP);
		Map<Long, Integer> highestAirByColumn = new HashMap<>(); Set<Long> visited = new HashSet<>();
		ArrayDeque<Long> stack = new ArrayDeque<>(); BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		CollisionContext context = CollisionContext.m_82750_(focus); long startLong = start.m_121878_();
		visited.add(startLong); stack.push(startLong);
		while (!stack.isEmpty()) {
			long packed = stack.pop();
			int x = BlockPos.m_121983_(packed), y = BlockPos.m_122008_(packed), z = BlockPos.m_122015_(packed);
			// The column is recorded before the radius test, so a popped cell always contributes
			// its height.
			highestAirByColumn.merge(packXZ(x, z), y, Math::max);
			double dx = x - centerX, dz = z - centerZ; if (dx * dx + dz * dz > FLOOD_RADIUS_SQR) continue;
			tryFloodNeighbor(level, context, x + 1, y, z, minY, maxY, centerX, centerZ, mutable, visited, stack);
			tryFloodNeighbor(level, context, x - 1, y, z, minY, maxY, centerX, centerZ, mutable, visited, stack);
			tryFloodNeighbor(level, context, x, y, z + 1, minY, maxY, centerX, centerZ, mutable, visited, stack);
			tryFloodNeighbor(level, context, x, y, z - 1, minY, maxY, centerX, centerZ, mutable, visited, stack);
			tryFloodNeighbor(level, context, x, y + 1, z, minY, maxY, centerX, centerZ, mutable, visited, stack);
			tryFloodNeighbor(level, context, x, y - 1, z, minY, maxY, centerX, centerZ, mutable, visited, stack);
		}
		Iterator<Map.Entry<Long, Integer>> iterator = highestAirByColumn.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Long, Integer> entry = iterator.next();
			// Values never exceed maxY, so only columns that reached the very top need the sky
			// test.
			if (entry.getValue() < maxY) continue;
			int x = unpackX(entry.getKey()), z = unpackZ(entry.getKey()); mutable.m_122178_(x, maxY, z);
			if (level.m_45527_(mutable)) iterator.remove();
		}
		boolean roofed = !level.m_45527_(start); return new FloodResult(highestAirByColumn, roofed);
	}

	private static void tryFloodNeighbor(ClientLevel level, CollisionContext context, int x, int y, int z,
			int minY, int maxY, int centerX, int centerZ, BlockPos.MutableBlockPos mutable,
			Set<Long> visited, ArrayDeque<Long> stack) {
		// The checks run cheapest first. A cell is marked visited before the load and shape
		// checks, so solid or unloaded cells are tested once and never retried.
		if (y < minY || y > maxY) return; double dx = x - centerX, dz = z - centerZ;
		if (dx * dx + dz * dz > FLOOD_RADIUS_SQR) return;
		long packed = BlockPos.m_121882_(x, y, z); if (!visited.add(packed)) return;
		mutable.m_122178_(x, y, z); if (!level.m_46805_(mutable)) return;
		BlockState state = level.m_8055_(mutable);
		// Only cells whose collision shape for the focus entity passes the m_83281_ test are
		// expanded, so walls and floors stop the fill.
		if (state.m_60771_(level, mutable, context).m_83281_()) stack.push(packed);
	}

	/**
	 * Counts the blocks from two above the player up to the surface height, capped at 40 above. A
	 * depth of 24 or more is always a cave. Otherwise at least 8 is needed, with at least 4
	 * natural blocks making up half the non-air ones. Example: depth 12 with 10 solid and 6
	 * natural is a cave; with 4 natural it is not, since 8 < 10.
	 */
	private static CaveInfo detectCave(ClientLevel level, BlockPos playerBlock) {
		int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				playerBlock.m_123341_(), playerBlock.m_123343_());
		int depth = surfaceY - playerBlock.m_123342_(); if (depth < 8) return new CaveInfo(false, depth);
		int natural = 0, solid = 0, scanTop = Math.min(surfaceY, playerBlock.m_123342_() + 40);
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		for (int y = playerBlock.m_123342_() + 2; y <= scanTop; y++) {
			mutable.m_122178_(playerBlock.m_123341_(), y, playerBlock.m_123343_()); BlockState state = level.m_8055_(mutable);
			if (state.m_60795_()) continue; solid++; if (isNaturalTerrain(state)) natural++;
		}
		boolean cave = depth >= 24 || (depth >= 8 && natural >= 4 && natural * 2 >= Math.max(1, solid));
		return new CaveInfo(cave, depth);
	}

	private static boolean isNaturalTerrain(BlockState state) {
		return state.m_204336_(BlockTags.f_13061_) || state.m_204336_(BlockTags.f_13062_)
				|| state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_)
				|| state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_50129_)
				|| state.m_60713_(Blocks.f_152496_) || state.m_60713_(Blocks.f_152497_)
				|| state.m_60713_(Blocks.f_152537_) || state.m_60713_(Blocks.f_50134_)
				|| state.m_60713_(Blocks.f_50259_);
	}

	/**
	 * Builds an orthonormal frame around the direction. right is the horizontal perpendicular (z,
	 * 0, -x), or the x axis when the direction is vertical; screenUp is right crossed with the
	 * direction. maxDistance is extended by the radius so the cut reaches past the exit point.
	 */
	private static void addViewVolume(ClientLevel level, Vec3 player, Vec3 direction,
			double cameraDistance, double zoom, double aspect, boolean cave,
			double transitionExtra, List<ViewVolume> volumes) {
		if (direction == null || direction.m_82556_() < 1.0E-8) return; direction = direction.m_82541_();
		double maxDistance = findViewExitDistance(level, player, direction, cameraDistance);
		Vec3 right = new Vec3(direction.f_82481_, 0.0, -direction.f_82479_);
		if (right.m_82556_() < 1.0E-8) right = new Vec3(1.0, 0.0, 0.0); else right = right.m_82541_();
		Vec3 screenUp = right.m_82537_(direction); if (screenUp.m_82556_() < 1.0E-8) screenUp = new Vec3(0.0, 1.0, 0.0);
		else screenUp = screenUp.m_82541_();
		if (cave) {
			// Example at zoom 10 and aspect 16/9 without rotation: side radius 14.58, within
			// 11..22, and vertical radius 10.5, within 8.5..18.
			double sideRadius = clamp(zoom * aspect * 0.82 + transitionExtra,
					CAVE_MIN_SIDE_RADIUS, 22.0);
			double verticalRadius = clamp(zoom * 1.05 + transitionExtra * 0.75,
					CAVE_MIN_VERTICAL_RADIUS, 18.0);
			volumes.add(new ViewVolume(player, direction, right, screenUp,
					maxDistance + sideRadius, sideRadius, verticalRadius, true));
		} else {
			double maxRadius = BUILDING_MAX_RADIUS + transitionExtra;
			volumes.add(new ViewVolume(player, direction, right, screenUp,
					maxDistance + maxRadius, maxRadius, maxRadius, false));
		}
	}

	/**
	 * Returns how far along the direction the cut must reach. A level or downward axis gets at
	 * least 48 blocks. An upward one is traced until it is clearly above the terrain, capped by
	 * the build height and 256. Example: camera distance 10 with samples at 10, 12 and 14 all at
	 * least 3 above the surface returns 20.
	 */
	private static double findViewExitDistance(ClientLevel level, Vec3 player, Vec3 direction,
			double cameraDistance) {
		if (direction.f_82480_ <= 1.0E-5) return Math.max(cameraDistance, 48.0);
		double buildLimit = (level.m_151558_() - 1.0 - player.f_82480_) / direction.f_82480_;
		double limit = Math.min(TRACE_MAX_DISTANCE, Math.max(cameraDistance, buildLimit));
		int skySteps = 0;
		for (double distance = Math.max(TRACE_STEP, cameraDistance); distance <= limit; distance += TRACE_STEP) {
			Vec3 sample = player.m_82549_(direction.m_82490_(distance));
			int x = (int) Math.floor(sample.f_82479_); int z = (int) Math.floor(sample.f_82481_);
			int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			if (sample.f_82480_ >= surfaceY + TRACE_SKY_MARGIN) {
				skySteps++; if (skySteps >= TRACE_SKY_CONFIRM_STEPS)
					return Math.min(limit, distance + SECTION_TRACE_STEP);
			} else skySteps = 0;
		}
		return limit;
	}

	/**
	 * Collects every section whose blocks the snapshot may hide: each flood column from the
	 * section above its ceiling to the top, the cave roof square, and cubes of sections along each
	 * volume axis.
	 */
	private static Set<Long> collectAffectedSections(ClientLevel level, BlockPos playerBlock,
			Map<Long, Integer> floodColumns, List<ViewVolume> volumes, boolean cave, double caveRoofRadius) {
		Set<Long> sections = new HashSet<>(); int topSection = (level.m_151558_() - 1) >> 4;
		for (Map.Entry<Long, Integer> entry : floodColumns.entrySet()) {
			int sectionX = unpackX(entry.getKey()) >> 4, sectionZ = unpackZ(entry.getKey()) >> 4;
			// Example: a ceiling at y=70 starts at section (71 >> 4) = 4.
			int minSectionY = (entry.getValue() + 1) >> 4;
			for (int sectionY = minSectionY; sectionY <= topSection; sectionY++)
				sections.add(BlockPos.m_121882_(sectionX, sectionY, sectionZ));
		}
		if (cave) {
			int blockRadius = (int) Math.ceil(caveRoofRadius + 1.0);
			int minSectionX = (playerBlock.m_123341_() - blockRadius) >> 4;
			int maxSectionX = (playerBlock.m_123341_() + blockRadius) >> 4;
			int minSectionZ = (playerBlock.m_123343_() - blockRadius) >> 4;
			int maxSectionZ = (playerBlock.m_123343_() + blockRadius) >> 4;
			int minSectionY = (playerBlock.m_123342_() + 1) >> 4;
			for (int sx = minSectionX; sx <= maxSectionX; sx++)
			for (int sz = minSectionZ; sz <= maxSectionZ; sz++)
			for (int sy = minSectionY; sy <= topSection; sy++)
				sections.add(BlockPos.m_121882_(sx, sy, sz));
		}
		for (ViewVolume volume : volumes) {
			// The section radius is the larger volume radius rounded up to whole sections: a
			// radius of 6 gives 1, 14.58 gives 1 and 17 gives 2.
			int sectionRadius = Math.max(1, ((int) Math.ceil(
					Math.max(volume.sideRadius(), volume.verticalRadius())) + 15) >> 4);
			for (double axial = 0.0; axial <= volume.maxDistance(); axial += SECTION_TRACE_STEP) {
				Vec3 center = volume.origin().m_82549_(volume.direction().m_82490_(axial));
				int centerSectionX = ((int) Math.floor(center.f_82479_)) >> 4;
				int centerSectionY = ((int) Math.floor(center.f_82480_)) >> 4;
				int centerSectionZ = ((int) Math.floor(center.f_82481_)) >> 4;
				for (int sx = centerSectionX - sectionRadius; sx <= centerSectionX + sectionRadius; sx++)
				for (int sy = centerSectionY - sectionRadius; sy <= centerSectionY + sectionRadius; sy++) {
					// Only the vertical range is clipped to the level; x and z sections are added
					// without bounds.
					if (sy < (level.m_141937_() >> 4) || sy > topSection) continue;
					for (int sz = centerSectionZ - sectionRadius; sz <= centerSectionZ + sectionRadius; sz++)
						sections.add(BlockPos.m_121882_(sx, sy, sz));
				}
			}
		}
		return sections;
	}

	/**
	 * A rough figure: each flood column counts 24 blocks, and each volume counts its cross-section
	 * times its length capped at 96. Caves use a full rectangle and buildings an ellipse, and each
	 * volume term is capped at 200000. Example: a 6x6 building volume adds about 113.1 * 96, or
	 * 10857.
	 */
	private static int estimateHiddenCount(Map<Long, Integer> floodColumns, List<ViewVolume> volumes, boolean cave) {
		int estimate = floodColumns.size() * FLOOD_UP;
		for (ViewVolume volume : volumes) {
			double area = cave
					? volume.sideRadius() * volume.verticalRadius() * 4.0
					: Math.PI * volume.sideRadius() * volume.verticalRadius();
			estimate += (int) Math.min(200000.0, area * Math.min(volume.maxDistance(), 96.0));
		}
		return Math.max(0, estimate);
	}

	/**
	 * Equality is tested against the outgoing snapshot before it is replaced. The mode prefers
	 * cave over roofed over outdoor. The console line prints only when the column count, volume
	 * count or mode changes.
	 */
	private static void publish(Minecraft minecraft, CullSnapshot next) {
		CullSnapshot previous = snapshot;
		boolean changed = !previous.geometryEquals(next);
		snapshot = next; cutawayActive = next.active(); cutawayBounds = boundsFromSections(next.affectedSections());
		QuarterViewCutawayState.Mode mode = next.cave() ? QuarterViewCutawayState.Mode.CAVE
				: (next.roofed() ? QuarterViewCutawayState.Mode.ROOM : QuarterViewCutawayState.Mode.OUTDOOR);
		QuarterViewCutawayState.mode = mode;
		QuarterViewCutawayState.transition = next.active() ? 1.0F : 0.0F;
		QuarterViewCutawayState.playerX = (float) next.player().f_82479_;
		QuarterViewCutawayState.playerY = (float) next.player().f_82480_;
		QuarterViewCutawayState.playerZ = (float) next.player().f_82481_;
		QuarterViewCutawayState.roomMinX = cutawayBounds.minX();
		QuarterViewCutawayState.roomMinY = cutawayBounds.minY();
		QuarterViewCutawayState.roomMinZ = cutawayBounds.minZ();
		QuarterViewCutawayState.roomMaxX = cutawayBounds.maxX();
		QuarterViewCutawayState.roomMaxY = cutawayBounds.maxY();
		QuarterViewCutawayState.roomMaxZ = cutawayBounds.maxZ();
		if (next.floodCeilings().size() != lastLoggedColumns
				|| next.volumes().size() != lastLoggedVolumes || mode != lastLoggedMode) {
			System.out.println("[QuarterView Dynamic Culler] mode=" + mode
					+ " floodColumns=" + next.floodCeilings().size()
					+ " volumes=" + next.volumes().size()
					+ " dirtySections=" + next.affectedSections().size());
			lastLoggedColumns = next.floodCeilings().size();
			lastLoggedVolumes = next.volumes().size();
			lastLoggedMode = mode;
		}
		// Both old and new sections are queued, so blocks that stop being hidden are re-sent as
		// well as newly hidden ones.
		if (!changed || minecraft == null || minecraft.f_91060_ == null) return;
		Set<Long> dirty = new HashSet<>(previous.affectedSections());
		dirty.addAll(next.affectedSections());
		scheduleSectionRefresh(minecraft, dirty);
	}

	/**
	 * merge with max resets a section to 4 passes instead of adding to its count. The next refresh
	 * tick is pulled to now and the first pass runs at once.
	 */
	private static void scheduleSectionRefresh(Minecraft minecraft, Set<Long> sections) {
		for (long section : sections) pendingDirtySections.merge(section, DIRTY_REFRESH_PASSES, Math::max);
		if (minecraft.f_91073_ != null) {
			long tick = minecraft.f_91073_.m_46467_();
			nextDirtyRefreshTick = nextDirtyRefreshTick == Long.MIN_VALUE
					? tick : Math.min(nextDirtyRefreshTick, tick);
			refreshPendingSections(minecraft, tick);
		}
	}

	/**
	 * Each pass sends every queued section's coordinates to the m_109490_ call and decrements its
	 * count, with at most one pass per tick. Example: sections queued at tick 100 with update
	 * running every tick are sent on ticks 100 to 103 and then removed.
	 */
	private static void refreshPendingSections(Minecraft minecraft, long tick) {
		if (pendingDirtySections.isEmpty() || minecraft == null || minecraft.f_91060_ == null) return;
		if (nextDirtyRefreshTick != Long.MIN_VALUE && tick < nextDirtyRefreshTick) return;
		for (Iterator<Map.Entry<Long, Integer>> iterator = pendingDirtySections.entrySet().iterator();
				iterator.hasNext();) {
			Map.Entry<Long, Integer> entry = iterator.next(); long section = entry.getKey();
			minecraft.f_91060_.m_109490_(BlockPos.m_121983_(section),
					BlockPos.m_122008_(section), BlockPos.m_122015_(section));
			int remaining = entry.getValue() - 1;
			if (remaining <= 0) iterator.remove(); else entry.setValue(remaining);
		}
		nextDirtyRefreshTick = pendingDirtySections.isEmpty()
				? Long.MIN_VALUE : tick + DIRTY_REFRESH_INTERVAL_TICKS;
	}

	/**
	 * Turns section coordinates into an inclusive block box. Example: section x=-1 covers blocks
	 * -16 to -1.
	 */
	private static BuildingDetector.Bounds boundsFromSections(Set<Long> sections) {
		if (sections.isEmpty()) return BuildingDetector.Bounds.empty();
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE,
			maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
		for (long packed : sections) {
			int sx = BlockPos.m_121983_(packed), sy = BlockPos.m_122008_(packed), sz = BlockPos.m_122015_(packed);
			minX = Math.min(minX, sx << 4); minY = Math.min(minY, sy << 4); minZ = Math.min(minZ, sz << 4);
			maxX = Math.max(maxX, (sx << 4) + 15); maxY = Math.max(maxY, (sy << 4) + 15);
			maxZ = Math.max(maxZ, (sz << 4) + 15);
		}
		return new BuildingDetector.Bounds(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/**
	 * These types are never hidden by the state-aware shouldHide.
	 */
	private static boolean isIgnoredType(BlockState state) {
		return state.m_60734_() instanceof SpawnerBlock
				|| state.m_60734_() instanceof FaceAttachedHorizontalDirectionalBlock
				|| state.m_60734_() instanceof LadderBlock
				|| state.m_60734_() instanceof DoorBlock;
	}

	/**
	 * Rounds the horizontal angle to the nearest multiple of 45 degrees, keeping the vertical
	 * component and horizontal length before renormalizing. A vertical direction comes back
	 * unchanged.
	 */
	private static Vec3 snapDirectionToOctant(Vec3 direction) {
		double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
		if (horizontal < 1.0E-6) return direction;
		double angle = Math.atan2(direction.f_82481_, direction.f_82479_);
		double step = Math.PI / 4.0;
		double snapped = Math.round(angle / step) * step;
		return new Vec3(Math.cos(snapped) * horizontal, direction.f_82480_,
				Math.sin(snapped) * horizontal).m_82541_();
	}

	private static int horizontalOctant(Vec3 direction) {
		double angle = Math.atan2(direction.f_82481_, direction.f_82479_);
		// floorMod maps negative indices into 0..7; -90 degrees gives -2, which becomes octant 6.
		return Math.floorMod((int) Math.round(angle / (Math.PI / 4.0)), 8);
	}

	private static Vec3 directionForOctant(int octant, double yComponent) {
		// The clamp keeps the square root real if rounding pushes the y component slightly past 1.
		double horizontal = Math.sqrt(Math.max(0.0, 1.0 - yComponent * yComponent));
		double angle = octant * (Math.PI / 4.0);
		return new Vec3(Math.cos(angle) * horizontal, yComponent,
				Math.sin(angle) * horizontal).m_82541_();
	}

	/**
	 * Measures the angle between the XZ projections only. It returns 0 when either vector is
	 * vertical, and the dot product is clamped to keep acos within its domain.
	 */
	private static double horizontalAngleDegrees(Vec3 left, Vec3 right) {
		double leftLength = Math.sqrt(left.f_82479_ * left.f_82479_ + left.f_82481_ * left.f_82481_);
		double rightLength = Math.sqrt(right.f_82479_ * right.f_82479_ + right.f_82481_ * right.f_82481_);
		if (leftLength < 1.0E-8 || rightLength < 1.0E-8) return 0.0;
		double dot = (left.f_82479_ * right.f_82479_ + left.f_82481_ * right.f_82481_) / (leftLength * rightLength);
		dot = clamp(dot, -1.0, 1.0); return Math.toDegrees(Math.acos(dot));
	}

	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * x fills the high 32 bits and z the low 32. The mask stops a negative z from filling the high
	 * word: x=1, z=-1 packs to 0x00000001FFFFFFFF, and unpackZ casts back to -1.
	 */
	private static long packXZ(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }
	private static int unpackX(long packed) { return (int) (packed >> 32); }
	private static int unpackZ(long packed) { return (int) packed; }

	private record FloodResult(Map<Long, Integer> highestAirByColumn, boolean roofed) {}
	private record CaveInfo(boolean cave, int depth) {}

	private record ViewVolume(
		Vec3 origin,
		Vec3 direction,
		Vec3 right,
		Vec3 screenUp,
		double maxDistance,
		double sideRadius,
		double verticalRadius,
		boolean orthographicPrism
	) {
		/**
		 * Blocks at or below the floor cutoff are never inside. Past that, the axial position must
		 * lie in (-0.75, maxDistance]. Caves use a rectangle in screen space. Buildings use an
		 * ellipse whose radius is the axial distance times 0.85, at least 1.25 and at most
		 * sideRadius: axial 4 gives 3.4 and axial 10 is capped at 6.
		 */
		private boolean contains(Vec3 blockCenter, double playerFloorCutoff) {
			if (blockCenter.f_82480_ <= playerFloorCutoff) return false;
			Vec3 delta = blockCenter.m_82546_(origin); double axial = delta.m_82526_(direction);
			if (axial <= -0.75 || axial > maxDistance) return false;
			double screenX = delta.m_82526_(right), screenY = delta.m_82526_(screenUp);
			if (orthographicPrism) return Math.abs(screenX) <= sideRadius
					&& Math.abs(screenY) <= verticalRadius;
			double radius = Math.min(sideRadius, Math.max(CAMERA_CORE_RADIUS * 0.25, Math.max(0.0, axial) * BUILDING_CONE_TAN));
			// A ball of radius 5 centred 24 blocks along the axis is cut regardless of the cone.
			if (blockCenter.m_82557_(origin.m_82549_(direction.m_82490_(24.0))) < CAMERA_CORE_RADIUS * CAMERA_CORE_RADIUS) return true;
			double normalizedX = screenX / radius, normalizedY = screenY / Math.min(verticalRadius, radius);
			return normalizedX * normalizedX + normalizedY * normalizedY <= 1.0;
		}
	}

	private record CullSnapshot(
		Map<Long, Integer> floodCeilings,
		List<ViewVolume> volumes,
		Set<Long> affectedSections,
		Vec3 player,
		double playerFloorCutoff,
		boolean cave,
		double caveRoofRadius,
		boolean roofed,
		int estimatedHiddenBlocks
	) {
		/**
		 * An infinite cutoff and empty collections make this snapshot report nothing as hidden.
		 */
		private static CullSnapshot empty() {
			return new CullSnapshot(Collections.emptyMap(), Collections.emptyList(),
				Collections.emptySet(), Vec3.f_82478_, Double.POSITIVE_INFINITY, false, 0.0, false, 0);
		}

		private boolean active() { return !floodCeilings.isEmpty() || !volumes.isEmpty(); }

		/**
		 * The tests run in order. In caves, blocks at or below the player's block row within 1.5
		 * horizontally are kept, so the floor underfoot never vanishes. Next, anything above its
		 * column's flood ceiling is hidden, then the cave roof cylinder above the cutoff, then
		 * each view volume.
		 */
		private boolean shouldHide(BlockPos pos) {
			if (!active()) return false;
			Vec3 center = pos.m_252807_();
			if (cave && pos.m_123342_() <= (int) Math.floor(player.f_82480_)) {
				double supportX = center.f_82479_ - player.f_82479_, supportZ = center.f_82481_ - player.f_82481_;
				if (supportX * supportX + supportZ * supportZ <= 1.5 * 1.5) return false;
			}
			Integer ceiling = floodCeilings.get(packXZ(pos.m_123341_(), pos.m_123343_()));
			if (ceiling != null && pos.m_123342_() > ceiling) return true;
			if (cave && center.f_82480_ > playerFloorCutoff) {
				double dx = center.f_82479_ - player.f_82479_, dz = center.f_82481_ - player.f_82481_;
				if (dx * dx + dz * dz <= caveRoofRadius * caveRoofRadius) return true;
			}
			for (ViewVolume volume : volumes)
				if (volume.contains(center, playerFloorCutoff)) return true;
			return false;
		}

		/**
		 * roofed, the cutoff, the player and the estimate are not compared, so a change only in
		 * those does not queue a section refresh.
		 */
		private boolean geometryEquals(CullSnapshot other) {
			return other != null && cave == other.cave
					&& Double.compare(caveRoofRadius, other.caveRoofRadius) == 0
					&& floodCeilings.equals(other.floodCeilings)
					&& volumes.equals(other.volumes)
					&& affectedSections.equals(other.affectedSections);
		}
	}
}
