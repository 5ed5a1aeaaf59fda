/*
 * Decides whether the player stands inside an enclosed building by flood-filling walkable floor
 * columns outward from a seed near the player's position. Each accepted column is a Cell with a
 * floor and a ceiling height. Each edge toward a rejected neighbour is classed as wall, covered
 * obstacle or open by looking at the blocks in that column. The fill is capped by radius, room
 * span and column count. The room is accepted only if the counts clear fixed size, wall-ratio and
 * natural-terrain thresholds, and the result carries packed interior, boundary and per-column data
 * for callers.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class BuildingDetector {
	private BuildingDetector() {
	}

	/**
	 * Visit order of neighbours during the fill; each entry also has its own bit in directionMask.
	 */
	private static final Direction[] HORIZONTAL = { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST };
	/**
	 * A cell at this distance from the seed on either axis marks the result truncated, and
	 * neighbours beyond it are never examined.
	 */
	private static final int MAX_RADIUS = 24;
	/**
	 * Bounding-box width or depth that a new column may not push past; such columns become wall
	 * edges.
	 */
	private static final int MAX_ROOM_SPAN = 32;
	/**
	 * Upper bound on accepted columns; reaching it stops the fill early.
	 */
	private static final int MAX_COLUMNS = 2048;
	private static final int PASSAGE_WIDTH_SCAN = 3;
	private static final int FLOOR_SEARCH_DOWN = 5;
	private static final int CEILING_SEARCH_UP = 18;
	private static final int MIN_ROOM_COLUMNS = 6;
	private static final int MIN_WALL_EDGES = 6;
	private static final int MAX_FLOOR_DELTA = 1;
	private static final int MAX_CEILING_DELTA = 3;

	/**
	 * Breadth-first fill from the seed. A neighbour either joins the room, which adds no edge, or
	 * is rejected, which adds one wall, obstacle or open edge per side it is seen from.
	 */
	public static DetectionResult detect(ClientLevel level, BlockPos playerPosition) {
		if (level == null || playerPosition == null)
			return DetectionResult.none();
		Cell seed = findSeed(level, playerPosition);
		// No room is reported when no seed cell exists or when the level check on the block above
		// the seed's body returns true.
		if (seed == null || level.m_45527_(seed.bodyPos.m_7494_()))
			return DetectionResult.none();
		ArrayDeque<Cell> queue = new ArrayDeque<>();
		// Column maps and sets are keyed by columnKey; boundaryBlocks and boundaryFaceMasks use
		// packed block positions instead.
		Map<Long, Cell> acceptedCells = new HashMap<>();
		Set<Long> rejectedColumns = new HashSet<>();
		Set<Long> portalColumns = new HashSet<>();
		Set<Long> localLimitColumns = new HashSet<>();
		Map<Long, Integer> obstacleFloorByColumn = new HashMap<>();
		Map<Long, Integer> obstacleCeilingByColumn = new HashMap<>();
		Set<Long> boundaryBlocks = new HashSet<>();
		Map<Long, Integer> boundaryFaceMasks = new HashMap<>();
		queue.add(seed);
		// The seed is registered before the loop so that it is never recreated as someone's
		// neighbour.
		acceptedCells.put(columnKey(seed.bodyPos.m_123341_(), seed.bodyPos.m_123343_()), seed);
		int wallEdges = 0;
		int openEdges = 0;
		int naturalBoundary = 0;
		int artificialBoundary = 0;
		boolean truncated = false;
		int minX = seed.bodyPos.m_123341_(), maxX = minX;
		int minZ = seed.bodyPos.m_123343_(), maxZ = minZ;
		int minFloorY = seed.floorY, maxCeilingY = seed.ceilingY;
		while (!queue.isEmpty()) {
			Cell current = queue.removeFirst();
			int currentX = current.bodyPos.m_123341_();
			int currentZ = current.bodyPos.m_123343_();
			if (Math.abs(currentX - seed.bodyPos.m_123341_()) >= MAX_RADIUS || Math.abs(currentZ - seed.bodyPos.m_123343_()) >= MAX_RADIUS)
				truncated = true;
			minX = Math.min(minX, currentX);
			maxX = Math.max(maxX, currentX);
			minZ = Math.min(minZ, currentZ);
			maxZ = Math.max(maxZ, currentZ);
			minFloorY = Math.min(minFloorY, current.floorY);
			maxCeilingY = Math.max(maxCeilingY, current.ceilingY);
			// The bounds are updated before this cap check, so the cell that trips the cap widens
			// the bounds even though its neighbours are never examined.
			if (acceptedCells.size() >= MAX_COLUMNS) {
				truncated = true;
				break;
			}
			for (Direction direction : HORIZONTAL) {
				int neighborX = currentX + direction.m_122429_();
				int neighborZ = currentZ + direction.m_122431_();
				// Uses a strict greater-than here, while the check above uses greater-or-equal: a
				// cell exactly at the radius is kept but flags truncation.
				if (Math.abs(neighborX - seed.bodyPos.m_123341_()) > MAX_RADIUS || Math.abs(neighborZ - seed.bodyPos.m_123343_()) > MAX_RADIUS) {
					truncated = true;
					continue;
				}
				long neighborKey = columnKey(neighborX, neighborZ);
				// Columns flagged earlier as portal or span limits keep counting as walls when
				// reached again from another side.
				boolean portalBoundary = portalColumns.contains(neighborKey);
				boolean localLimitBoundary = localLimitColumns.contains(neighborKey);
				Cell neighbor = acceptedCells.get(neighborKey);
				if (neighbor == null && !rejectedColumns.contains(neighborKey)) {
					neighbor = createCellNear(level, neighborX, neighborZ, current.floorY);
					// Compatibility is measured against the seed, not the current cell. With a
					// seed floor of 64 and ceiling of 68, a neighbour with ceiling 72 is rejected
					// (delta 4 > 3).
					boolean compatibleCell = neighbor != null && Math.abs(neighbor.floorY - seed.floorY) <= MAX_FLOOR_DELTA && Math.abs(neighbor.ceilingY - seed.ceilingY) <= MAX_CEILING_DELTA;
					if (compatibleCell) {
						int nextMinX = Math.min(minX, neighborX), nextMaxX = Math.max(maxX, neighborX);
						int nextMinZ = Math.min(minZ, neighborZ), nextMaxZ = Math.max(maxZ, neighborZ);
						// Span test on the box including the neighbour: with minX 0 and maxX 32, a
						// neighbour at x 33 gives a span of 33 > 32 and becomes a limit column.
						localLimitBoundary = nextMaxX - nextMinX > MAX_ROOM_SPAN || nextMaxZ - nextMinZ > MAX_ROOM_SPAN;
						portalBoundary = !localLimitBoundary && crossesRoomPortal(level, current, neighbor, direction);
					}
					// A rejected column is never re-evaluated from another side. Only its portal
					// or limit flag is remembered.
					if (!compatibleCell || portalBoundary || localLimitBoundary) {
						rejectedColumns.add(neighborKey);
						neighbor = null;
						if (portalBoundary)
							portalColumns.add(neighborKey);
						if (localLimitBoundary) {
							localLimitColumns.add(neighborKey);
							truncated = true;
						}
					} else {
						acceptedCells.put(neighborKey, neighbor);
						queue.addLast(neighbor);
					}
				}
				if (neighbor != null) {
					continue;
				}
				// Portal and span-limit edges count as walls without inspecting any blocks.
				if (portalBoundary || localLimitBoundary) {
					wallEdges++;
					continue;
				}
				// Inspects the neighbour column over the current cell's open height, from floorY+1
				// up to, but not including, ceilingY.
				WallSegment wall = inspectWallSegment(level, neighborX, neighborZ, current.floorY + 1, current.ceilingY);
				if (wall.isWall()) {
					wallEdges++;
					// Faces seen from several directions are ORed together; a block reached moving
					// north and moving east gets 1|8 = 9.
					int mask = directionMask(direction);
					for (long blockLong : wall.blocks) {
						boundaryBlocks.add(blockLong);
						boundaryFaceMasks.merge(blockLong, mask, (left, right) -> left | right);
						BlockState state = level.m_8055_(BlockPos.m_122022_(blockLong));
						// A block is tallied once per wall edge that includes it, so a corner seen
						// from two cells counts twice.
						if (isNaturalTerrain(state))
							naturalBoundary++;
						else
							artificialBoundary++;
					}
				} else if (wall.isCoveredObstacle()) {
					// putIfAbsent keeps the floor and ceiling of the first cell that reached this
					// obstacle column.
					obstacleFloorByColumn.putIfAbsent(neighborKey, current.floorY);
					obstacleCeilingByColumn.putIfAbsent(neighborKey, current.ceilingY);
				} else {
					openEdges++;
				}
			}
		}
		if (acceptedCells.size() < MIN_ROOM_COLUMNS || wallEdges < MIN_WALL_EDGES)
			return DetectionResult.none();
		int perimeterEdges = wallEdges + openEdges;
		// Walls must make up at least 55% of the perimeter. For example, 11 walls and 9 open edges
		// give 1100 ≥ 1100 and pass, while 10 walls and 9 open edges give 1000 < 1045 and fail.
		if (perimeterEdges <= 0 || wallEdges * 100 < perimeterEdges * 55)
			return DetectionResult.none();
		int classifiedBoundary = naturalBoundary + artificialBoundary;
		// Once at least 12 boundary blocks have been classified, 74% or more natural terrain
		// rejects the room. For example, 9 of 12 gives 900 ≥ 888 and is rejected.
		if (classifiedBoundary >= 12 && naturalBoundary * 100 >= classifiedBoundary * 74)
			return DetectionResult.none();
		// The footprint adds obstacle columns to the walkable ones, but only walkable columns
		// contribute interior cells below.
		Set<Long> footprintColumns = new HashSet<>(acceptedCells.keySet());
		footprintColumns.addAll(obstacleFloorByColumn.keySet());
		Map<Long, Integer> floorByColumn = new HashMap<>();
		Map<Long, Integer> ceilingByColumn = new HashMap<>();
		Set<Long> interiorCells = new HashSet<>();
		for (Map.Entry<Long, Cell> entry : acceptedCells.entrySet()) {
			Cell cell = entry.getValue();
			floorByColumn.put(entry.getKey(), cell.floorY);
			ceilingByColumn.put(entry.getKey(), cell.ceilingY);
			// Only passable blocks strictly between floor and ceiling become interior cells.
			for (int y = cell.floorY + 1; y < cell.ceilingY; y++) {
				BlockPos air = new BlockPos(cell.bodyPos.m_123341_(), y, cell.bodyPos.m_123343_());
				if (isPassable(level, air, level.m_8055_(air)))
					interiorCells.add(air.m_121878_());
			}
		}
		for (Map.Entry<Long, Integer> entry : obstacleFloorByColumn.entrySet()) {
			long column = entry.getKey();
			floorByColumn.put(column, entry.getValue());
			// Both obstacle maps are always filled together, so this lookup finds a value.
			ceilingByColumn.put(column, obstacleCeilingByColumn.get(column));
			minX = Math.min(minX, columnX(column));
			maxX = Math.max(maxX, columnX(column));
			minZ = Math.min(minZ, columnZ(column));
			maxZ = Math.max(maxZ, columnZ(column));
			minFloorY = Math.min(minFloorY, entry.getValue());
			maxCeilingY = Math.max(maxCeilingY, obstacleCeilingByColumn.get(column));
		}
		// The vertical extent runs from the lowest floor to the highest ceiling over all footprint
		// columns.
		Bounds bounds = new Bounds(minX, minFloorY, minZ, maxX, maxCeilingY, maxZ);
		return new DetectionResult(true, Collections.unmodifiableSet(interiorCells), Collections.unmodifiableSet(boundaryBlocks), Collections.unmodifiableMap(boundaryFaceMasks), Collections.unmodifiableSet(footprintColumns),
				Collections.unmodifiableMap(floorByColumn), Collections.unmodifiableMap(ceilingByColumn), bounds, wallEdges, openEdges, truncated);
	}

	/**
	 * Tries 45 candidates (dy −2..2, dx and dz −1..1), each with the block below it as the
	 * expected floor. The returned cell has the smallest distance value to the player. The strict
	 * less-than keeps the first cell found on ties.
	 */
	private static Cell findSeed(ClientLevel level, BlockPos center) {
		Cell best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int dy = -2; dy <= 2; dy++)
			for (int dx = -1; dx <= 1; dx++)
				for (int dz = -1; dz <= 1; dz++) {
					BlockPos candidate = center.m_7918_(dx, dy, dz);
					Cell cell = createCellNear(level, candidate.m_123341_(), candidate.m_123343_(), candidate.m_123342_() - 1);
					if (cell == null)
						continue;
					double distance = cell.bodyPos.m_123331_(center);
					if (distance < bestDistance) {
						best = cell;
						bestDistance = distance;
					}
				}
		return best;
	}

	/**
	 * Returns null as soon as the position check fails on any floor candidate, without trying the
	 * remaining offsets.
	 */
	private static Cell createCellNear(ClientLevel level, int x, int z, int expectedFloorY) {
		// Try the expected floor level and one block below and above it first,
		// then fall back to scanning downward from two blocks above.
		for (int floorOffset = -1; floorOffset <= 1; floorOffset++) {
			int floorY = expectedFloorY + floorOffset;
			BlockPos floorPos = new BlockPos(x, floorY, z);
			if (!level.m_46805_(floorPos))
				return null;
			BlockState floorState = level.m_8055_(floorPos);
			if (!isStructural(level, floorPos, floorState))
				continue;
			BlockPos bodyPos = floorPos.m_7494_();
			BlockPos headPos = bodyPos.m_7494_();
			if (!isPassable(level, bodyPos, level.m_8055_(bodyPos)) || !isPassable(level, headPos, level.m_8055_(headPos)))
				continue;
			Integer ceilingY = findCeilingY(level, headPos);
			if (ceilingY != null && ceilingY - floorY >= 3)
				return new Cell(bodyPos.m_7949_(), floorY, ceilingY);
		}
		// The fallback scans from expectedFloorY+2 down to expectedFloorY−3. The first structural
		// block found decides the result: if there is no headroom above it, null is returned
		// rather than looking lower.
		BlockPos probe = new BlockPos(x, expectedFloorY + 2, z);
		for (int down = 0; down <= FLOOR_SEARCH_DOWN; down++) {
			BlockPos floorPos = probe.m_6625_(down);
			if (!level.m_46805_(floorPos))
				return null;
			BlockState floorState = level.m_8055_(floorPos);
			if (!isStructural(level, floorPos, floorState))
				continue;
			BlockPos bodyPos = floorPos.m_7494_();
			BlockPos headPos = bodyPos.m_7494_();
			if (!isPassable(level, bodyPos, level.m_8055_(bodyPos)) || !isPassable(level, headPos, level.m_8055_(headPos)))
				return null;
			Integer ceilingY = findCeilingY(level, headPos);
			return ceilingY == null || ceilingY - floorPos.m_123342_() < 3 ? null : new Cell(bodyPos.m_7949_(), floorPos.m_123342_(), ceilingY);
		}
		return null;
	}

	/**
	 * Returns the Y of the first structural block from start+1 to start+18, or null if none is
	 * found or the position check fails first.
	 */
	private static Integer findCeilingY(ClientLevel level, BlockPos start) {
		for (int offset = 1; offset <= CEILING_SEARCH_UP; offset++) {
			BlockPos check = start.m_6630_(offset);
			if (!level.m_46805_(check))
				return null;
			BlockState state = level.m_8055_(check);
			if (!isStructural(level, check, state))
				continue;
			if (state.m_60734_() instanceof LeavesBlock)
				return null;
			return check.m_123342_();
		}
		return null;
	}

	/**
	 * A door, gate or trapdoor around either cell is always a portal. Otherwise a portal needs a
	 * width change: widths 1 and 4 give true, 1 and 2 give false (max < 3), and 3 and 5 give false
	 * (both wide).
	 */
	private static boolean crossesRoomPortal(ClientLevel level, Cell from, Cell to, Direction movement) {
		if (hasPortalBlock(level, from.bodyPos) || hasPortalBlock(level, to.bodyPos))
			return true;
		int fromWidth = passageWidth(level, from, movement);
		int toWidth = passageWidth(level, to, movement);
		boolean fromNarrow = fromWidth <= 1;
		boolean toNarrow = toWidth <= 1;
		// A step from a one-wide passage into a column at least three wide counts as a
		// doorway. Equally narrow columns are treated as one corridor.
		return fromNarrow != toNarrow && Math.max(fromWidth, toWidth) >= 3;
	}

	/**
	 * Checks the body block plus the blocks directly above and below it.
	 */
	private static boolean hasPortalBlock(ClientLevel level, BlockPos bodyPos) {
		return isPortalBlock(level.m_8055_(bodyPos).m_60734_()) || isPortalBlock(level.m_8055_(bodyPos.m_7494_()).m_60734_()) || isPortalBlock(level.m_8055_(bodyPos.m_7495_()).m_60734_());
	}

	private static boolean isPortalBlock(Block block) {
		return block instanceof DoorBlock || block instanceof FenceGateBlock || block instanceof TrapDoorBlock;
	}

	/**
	 * Perpendicular to movement is (dz, −dx). It counts up to 3 walkable columns on each side and
	 * stops at the first gap, so the width runs from 1 to 7.
	 */
	private static int passageWidth(ClientLevel level, Cell cell, Direction movement) {
		int perpendicularX = movement.m_122431_();
		int perpendicularZ = -movement.m_122429_();
		int width = 1;
		for (int sign : new int[] { -1, 1 }) {
			for (int distance = 1; distance <= PASSAGE_WIDTH_SCAN; distance++) {
				int x = cell.bodyPos.m_123341_() + perpendicularX * distance * sign;
				int z = cell.bodyPos.m_123343_() + perpendicularZ * distance * sign;
				if (!isWalkableAtFloor(level, x, z, cell.floorY))
					break;
				width++;
			}
		}
		return width;
	}

	/**
	 * A column is walkable when its floor is structural and both the body and head above it are
	 * passable, at the same floor height as the cell.
	 */
	private static boolean isWalkableAtFloor(ClientLevel level, int x, int z, int floorY) {
		BlockPos floor = new BlockPos(x, floorY, z);
		BlockPos body = floor.m_7494_();
		if (!level.m_46805_(body))
			return false;
		return isStructural(level, floor, level.m_8055_(floor)) && isPassable(level, body, level.m_8055_(body)) && isPassable(level, body.m_7494_(), level.m_8055_(body.m_7494_()));
	}

	/**
	 * Two or more structural blocks in the range make a wall. Exactly one, with structural blocks
	 * directly below and above the range, makes a covered obstacle. Anything else is open. For a
	 * cell with floor 64 and ceiling 68, y 65 to 67 are examined.
	 */
	private static WallSegment inspectWallSegment(ClientLevel level, int x, int z, int minY, int maxY) {
		Set<Long> blocks = new HashSet<>();
		int occupiedLevels = 0;
		for (int y = minY; y < maxY; y++) {
			BlockPos pos = new BlockPos(x, y, z);
			if (!level.m_46805_(pos))
				return WallSegment.open();
			BlockState state = level.m_8055_(pos);
			if (!isStructural(level, pos, state))
				continue;
			occupiedLevels++;
			blocks.add(pos.m_121878_());
		}
		if (occupiedLevels >= 2)
			return WallSegment.wall(blocks);
		BlockPos floorPos = new BlockPos(x, minY - 1, z);
		BlockPos ceilingPos = new BlockPos(x, maxY, z);
		// Checks the block under minY and the block at maxY.
		boolean coveredObstacle = occupiedLevels == 1 && isStructural(level, floorPos, level.m_8055_(floorPos)) && isStructural(level, ceilingPos, level.m_8055_(ceilingPos));
		return coveredObstacle ? WallSegment.obstacle() : WallSegment.open();
	}

	/**
	 * Air and blocks whose collision is empty are also passable.
	 */
	private static boolean isPassable(ClientLevel level, BlockPos pos, BlockState state) {
		Block block = state.m_60734_();
		// An open door, fence gate or trapdoor always counts as passable.
		if ((block instanceof DoorBlock || block instanceof FenceGateBlock || block instanceof TrapDoorBlock) && state.m_61138_(BlockStateProperties.f_61446_) && state.m_61143_(BlockStateProperties.f_61446_))
			return true;
		return state.m_60795_() || state.m_60812_(level, pos).m_83281_();
	}

	/**
	 * Leaves are never structural, so they cannot serve as floor, ceiling or wall.
	 */
	private static boolean isStructural(ClientLevel level, BlockPos pos, BlockState state) {
		return !state.m_60795_() && !(state.m_60734_() instanceof LeavesBlock) && !state.m_60812_(level, pos).m_83281_();
	}

	private static boolean isNaturalTerrain(BlockState state) {
		return state.m_204336_(BlockTags.f_13061_) || state.m_204336_(BlockTags.f_13062_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_152549_)
				|| state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_) || state.m_60713_(Blocks.f_50129_) || state.m_60713_(Blocks.f_152496_)
				|| state.m_60713_(Blocks.f_152497_) || state.m_60713_(Blocks.f_152537_) || state.m_60713_(Blocks.f_152588_) || state.m_60713_(Blocks.f_50134_) || state.m_60713_(Blocks.f_50259_);
	}

	/**
	 * One bit per horizontal direction so that faces can be combined. Vertical directions give 0.
	 */
	public static int directionMask(Direction direction) {
		return switch (direction) {
		case NORTH -> 1;
		case SOUTH -> 2;
		case WEST -> 4;
		case EAST -> 8;
		default -> 0;
		};
	}

	/**
	 * x fills the high 32 bits and z the low 32 bits. z is masked so a negative value does not
	 * sign-extend into x; for example, x 1 and z −1 give 0x00000001FFFFFFFF.
	 */
	public static long columnKey(int x, int z) {
		return ((long) x << 32) ^ ((long) z & 0xffffffffL);
	}

	public static int columnX(long key) {
		// The arithmetic shift restores negative x; the int cast in columnZ keeps only the low
		// half.
		return (int) (key >> 32);
	}

	public static int columnZ(long key) {
		return (int) key;
	}

	/**
	 * Sets and maps are unmodifiable views. boundaryFaceMasks holds directionMask bits per packed
	 * block, and wallEdges and openEdges are the perimeter counts used for acceptance.
	 */
	public record DetectionResult(boolean detected, Set<Long> interiorCells, Set<Long> boundaryBlocks, Map<Long, Integer> boundaryFaceMasks, Set<Long> footprintColumns, Map<Long, Integer> floorByColumn,
			Map<Long, Integer> ceilingByColumn, Bounds bounds, int wallEdges, int openEdges, boolean truncated) {
		public static DetectionResult none() {
			return new DetectionResult(false, Collections.emptySet(), Collections.emptySet(), Collections.emptyMap(), Collections.emptySet(), Collections.emptyMap(), Collections.emptyMap(), Bounds.empty(), 0, 0,
					false);
		}
	}

	public record Bounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		public static Bounds empty() {
			// Minimums above maximums mark an empty box.
			return new Bounds(0, 0, 0, -1, -1, -1);
		}
	}

	/**
	 * bodyPos is the block just above floorY, and ceilingY is the first structural block above the
	 * head.
	 */
	private record Cell(BlockPos bodyPos, int floorY, int ceilingY) {
	}

	/**
	 * A segment counts as a wall exactly when it carries blocks, so obstacle and open segments are
	 * told apart by the flag alone.
	 */
	private record WallSegment(Set<Long> blocks, boolean coveredObstacle) {
		private static WallSegment wall(Set<Long> blocks) {
			return new WallSegment(blocks, false);
		}

		private static WallSegment obstacle() {
			return new WallSegment(Collections.emptySet(), true);
		}

		private static WallSegment open() {
			return new WallSegment(Collections.emptySet(), false);
		}

		private boolean isWall() {
			return !blocks.isEmpty();
		}

		private boolean isCoveredObstacle() {
			return coveredObstacle;
		}
	}
}
