/*
 * Logs, once per world tick while QuarterViewManager.isActive holds, how the player's surroundings
 * classify as ROOM, CAVE or OUTDOOR, next to the mode already held in
 * QuarterViewCutawayState.mode. update drives the flow: it resets state on a new level, dimension
 * or backwards tick, calls classify, then passes the result through updateCandidate and
 * updateStable, which debounce mode changes by per-mode hold times. classify combines block probes
 * around the player: a 5x5 sky check, a ceiling scan, open runs along four axes and a
 * natural-terrain sample of the surrounding shell. Tracking state lives in static fields shared
 * across calls and cleared by resetForWorld or resetAll.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public final class QuarterViewDiagnostic {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final String PREFIX = "[QuarterView-DIAG-3]";

	/**
	 * A new candidate mode must persist this many ticks before updateStable adopts it; the OUTDOOR
	 * value doubles as the fallback for a null mode.
	 */
	private static final int ROOM_HOLD_TICKS = 8;
	private static final int CAVE_HOLD_TICKS = 8;
	private static final int OUTDOOR_HOLD_TICKS = 12;
	/**
	 * With no change in observation, a line is still logged once this many ticks have passed since
	 * the previous one.
	 */
	private static final int PERIODIC_LOG_TICKS = 40;
	/**
	 * Caps how far above the player findCeilingY looks; OPEN_RUN_LIMIT likewise caps each of the
	 * four measureOpenRun walks.
	 */
	private static final int CEILING_SCAN = 32;
	private static final int OPEN_RUN_LIMIT = 32;

	/**
	 * Long.MIN_VALUE and Integer.MIN_VALUE mark "not yet seen" in these fields, and both reset
	 * methods restore them.
	 */
	private static long lastProcessedTick = Long.MIN_VALUE;
	private static long lastLogTick = Long.MIN_VALUE;
	private static BlockPos lastPlayerBlock = BlockPos.f_121853_;
	private static int lastCameraQuarter = Integer.MIN_VALUE;
	private static ClientLevel lastLevel;
	private static ResourceKey<Level> lastDimension;

	/**
	 * candidateMode is the latest classified mode and candidateSinceTick the tick it first
	 * appeared; stableMode follows it only after the hold time.
	 */
	private static QuarterViewCutawayState.Mode candidateMode;
	private static long candidateSinceTick = Long.MIN_VALUE;
	private static QuarterViewCutawayState.Mode stableMode;

	private QuarterViewDiagnostic() {
	}

	public static void update(Minecraft minecraft) {
		// A missing client piece or an inactive quarter view clears all state, so the next active
		// call starts fresh.
		if (minecraft == null || minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91063_ == null || !QuarterViewManager.isActive) {
			resetAll();
			return;
		}

		ClientLevel level = minecraft.f_91073_;
		long tick = level.m_46467_();
		ResourceKey<Level> dimension = level.m_46472_();
		// A different level object, a new dimension, or a tick lower than the last processed one
		// all count as a new world, which also forces a log line.
		boolean worldReset = level != lastLevel || lastDimension == null || !lastDimension.equals(dimension) || lastProcessedTick != Long.MIN_VALUE && tick < lastProcessedTick;
		if (worldReset) {
			resetForWorld(level, dimension);
		}
		// Further calls within the same tick are ignored, so hold counters advance at most once
		// per tick.
		if (tick == lastProcessedTick) {
			return;
		}
		lastProcessedTick = tick;

		BlockPos player = minecraft.f_91074_.m_20183_();
		Classification classification = classify(level, player);
		QuarterViewCutawayState.Mode legacyMode = QuarterViewCutawayState.mode;
		// Candidate must update before stable, because updateStable reads the candidateMode and
		// candidateSinceTick just set here.
		boolean candidateChanged = updateCandidate(classification.mode, tick);
		boolean stableChanged = updateStable(tick);

		Camera camera = minecraft.f_91063_.m_109153_();
		Vec3 cameraPos = camera.m_90583_();
		// Camera yaw snapped to one of four 90-degree quarters
		int cameraQuarter = Math.floorMod(Math.round(camera.m_90590_() / 90.0F), 4);
		boolean observationChanged = worldReset || !player.equals(lastPlayerBlock) || cameraQuarter != lastCameraQuarter || candidateChanged || stableChanged;
		// The first call after a reset always logs, because lastLogTick is still Long.MIN_VALUE.
		if (!observationChanged && lastLogTick != Long.MIN_VALUE && tick - lastLogTick < PERIODIC_LOG_TICKS) {
			return;
		}

		BlockPos floorPos = findSupportingFloor(level, player);
		BlockState floorState = level.m_8055_(floorPos);
		// For example a ROOM candidate set at tick 100 and now tick 105 logs held=5/8.
		long heldTicks = candidateSinceTick == Long.MIN_VALUE ? 0L : Math.max(0L, tick - candidateSinceTick);
		int requiredTicks = requiredHoldTicks(candidateMode);

		LOGGER.info(
				PREFIX + " tick={} dimension={} worldReset={} player=({}, {}, {}) camera=({},{},{}) yaw={} pitch={} quarter={} legacy={} classified={} reason={} candidate={} held={}/{} stable={} stableChanged={} skyBody={} skyNearby={}/{} ceilingY={} ceilingDistance={} open={}x{} enclosure={} natural={}/{}({}) floor=({}, {}, {}):{}",
				tick,
				dimension.m_135782_(),
				worldReset,
				player.m_123341_(), player.m_123342_(), player.m_123343_(),
				round2(cameraPos.f_82479_), round2(cameraPos.f_82480_), round2(cameraPos.f_82481_),
				round2(camera.m_90590_()), round2(camera.m_90589_()), cameraQuarter,
				legacyMode, classification.mode, classification.reason, candidateMode, heldTicks, requiredTicks, stableMode, stableChanged,
				classification.skyAtBody, classification.skyColumns, classification.skySamples,
				classification.ceilingY, classification.ceilingDistance,
				classification.openWidthX, classification.openWidthZ, classification.enclosureScore,
				classification.naturalCount, classification.naturalSamples, round2(classification.naturalRatio),
				floorPos.m_123341_(), floorPos.m_123342_(), floorPos.m_123343_(), floorState.m_60734_().m_204297_().m_205785_().m_135782_()
		);

		lastLogTick = tick;
		// These are only updated when a line is logged, so changes are judged against the last
		// logged observation, not the previous tick.
		lastPlayerBlock = player.m_7949_();
		lastCameraQuarter = cameraQuarter;
	}

	/**
	 * skySamples is fixed at 25 because countNearbySkyColumns with radius 2 tests a 5x5 grid;
	 * ceilingDistance becomes Integer.MAX_VALUE when no ceiling is found.
	 */
	private static Classification classify(ClientLevel level, BlockPos player) {
		boolean skyAtBody = level.m_45527_(player.m_7494_());
		int skyColumns = countNearbySkyColumns(level, player, 2);
		int skySamples = 25;
		int ceilingY = findCeilingY(level, player, CEILING_SCAN);
		int ceilingDistance = ceilingY == Integer.MIN_VALUE ? Integer.MAX_VALUE : ceilingY - player.m_123342_();

		int openPosX = measureOpenRun(level, player, 1, 0, OPEN_RUN_LIMIT);
		int openNegX = measureOpenRun(level, player, -1, 0, OPEN_RUN_LIMIT);
		int openPosZ = measureOpenRun(level, player, 0, 1, OPEN_RUN_LIMIT);
		int openNegZ = measureOpenRun(level, player, 0, -1, OPEN_RUN_LIMIT);
		int openWidthX = openPosX + openNegX + 1;
		int openWidthZ = openPosZ + openNegZ + 1;
		int enclosureScore = enclosureScore(openPosX, openNegX, openPosZ, openNegZ);

		NaturalScore natural = measureNaturalShell(level, player, floorForY(level, player), ceilingY);

		QuarterViewCutawayState.Mode mode;
		String reason;
		// Indoors needs skyAtBody false, fewer than 13 of 25 sky columns and a found ceiling. CAVE
		// further needs at least 8 shell samples, a natural ratio of 0.68 or more, an enclosure
		// score of at least 2 and a ceiling within 16 blocks; e.g. 7 natural of 10 samples gives
		// 0.70 and qualifies.
		if (!skyAtBody && skyColumns < 13 && ceilingY != Integer.MIN_VALUE) {
			boolean caveLike = natural.samples >= 8 && natural.ratio >= 0.68 && enclosureScore >= 2 && ceilingDistance <= 16;
			if (caveLike) {
				mode = QuarterViewCutawayState.Mode.CAVE;
				reason = "ENCLOSED_NATURAL_SHELL";
			} else {
				mode = QuarterViewCutawayState.Mode.ROOM;
				reason = enclosureScore >= 2 ? "ENCLOSED_BUILT_SPACE" : "ROOFED_SPACE";
			}
		} else {
			mode = QuarterViewCutawayState.Mode.OUTDOOR;
			// skyAtBody takes precedence, so a missing ceiling is reported only when the body
			// check fails.
			reason = skyAtBody ? "DIRECT_SKY" : ceilingY == Integer.MIN_VALUE ? "NO_CEILING" : "BROAD_NEARBY_SKY";
		}

		return new Classification(mode, reason, skyAtBody, skyColumns, skySamples, ceilingY, ceilingDistance, openWidthX, openWidthZ, enclosureScore, natural.natural, natural.samples, natural.ratio);
	}

	/**
	 * Tests m_45527_ at offset y=1 for every dx and dz from -radius to radius, giving
	 * (2*radius+1)^2 checks.
	 */
	private static int countNearbySkyColumns(ClientLevel level, BlockPos origin, int radius) {
		int count = 0;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (level.m_45527_(origin.m_7918_(dx, 1, dz))) {
					count++;
				}
			}
		}
		return count;
	}

	// Counts the horizontal directions in which open space ends within 8 blocks
	private static int enclosureScore(int posX, int negX, int posZ, int negZ) {
		int score = 0;
		// A run of 8 or more counts as open; e.g. runs 3, 20, 5 and 32 score 2.
		if (posX < 8) score++;
		if (negX < 8) score++;
		if (posZ < 8) score++;
		if (negZ < 8) score++;
		return score;
	}

	private static int floorForY(ClientLevel level, BlockPos player) {
		return findSupportingFloor(level, player).m_123342_();
	}

	/**
	 * Counts only the directions where findFirstSolid hits within 10 steps, plus the floor block
	 * and, when present, the ceiling block, so samples is always between 1 and 10.
	 */
	private static NaturalScore measureNaturalShell(ClientLevel level, BlockPos player, int floorY, int ceilingY) {
		int natural = 0;
		int samples = 0;
		int[][] dirs = new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
		for (int[] dir : dirs) {
			// Diagonal directions step both axes at once, so 10 steps reach 10 blocks along each
			// axis.
			BlockPos hit = findFirstSolid(level, player, dir[0], dir[1], 10);
			if (hit != null) {
				samples++;
				if (isNaturalTerrain(level.m_8055_(hit))) {
					natural++;
				}
			}
		}
		BlockPos floor = new BlockPos(player.m_123341_(), floorY, player.m_123343_());
		samples++;
		if (isNaturalTerrain(level.m_8055_(floor))) {
			natural++;
		}
		if (ceilingY != Integer.MIN_VALUE) {
			BlockPos ceiling = new BlockPos(player.m_123341_(), ceilingY, player.m_123343_());
			samples++;
			if (isNaturalTerrain(level.m_8055_(ceiling))) {
				natural++;
			}
		}
		return new NaturalScore(natural, samples, samples == 0 ? 0.0 : (double) natural / (double) samples);
	}

	/**
	 * At each step checks feet before head and returns the first whose m_60812_ shape gives
	 * m_83281_ false, so feet wins at equal distance; null if all limit steps pass.
	 */
	private static BlockPos findFirstSolid(ClientLevel level, BlockPos origin, int dx, int dz, int limit) {
		for (int i = 1; i <= limit; i++) {
			BlockPos feet = origin.m_7918_(dx * i, 0, dz * i);
			BlockPos head = feet.m_7494_();
			if (!level.m_8055_(feet).m_60812_(level, feet).m_83281_()) {
				return feet;
			}
			if (!level.m_8055_(head).m_60812_(level, head).m_83281_()) {
				return head;
			}
		}
		return null;
	}

	private static boolean isNaturalTerrain(BlockState state) {
		// Matches four block tags plus a fixed block list; any match counts toward the natural
		// ratio.
		return state.m_204336_(BlockTags.f_13061_) || state.m_204336_(BlockTags.f_144266_) || state.m_204336_(BlockTags.f_144267_)
				|| state.m_204336_(BlockTags.f_13062_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_152549_)
				|| state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_) || state.m_60713_(Blocks.f_50129_)
				|| state.m_60713_(Blocks.f_152496_) || state.m_60713_(Blocks.f_152497_) || state.m_60713_(Blocks.f_152537_) || state.m_60713_(Blocks.f_50134_)
				|| state.m_60713_(Blocks.f_50730_) || state.m_60713_(Blocks.f_50137_) || state.m_60713_(Blocks.f_50259_);
	}

	/**
	 * A null mode leaves the candidate untouched; a new mode restarts the hold clock at this tick
	 * and reports a change, while the same mode only backfills an unset start tick.
	 */
	private static boolean updateCandidate(QuarterViewCutawayState.Mode classifiedMode, long tick) {
		if (classifiedMode == null) {
			return false;
		}
		if (candidateMode != classifiedMode) {
			candidateMode = classifiedMode;
			candidateSinceTick = tick;
			return true;
		}
		if (candidateSinceTick == Long.MIN_VALUE) {
			candidateSinceTick = tick;
		}
		return false;
	}

	/**
	 * Right after a reset the first candidate becomes stable at once; later a different candidate
	 * replaces it only once held long enough, e.g. an OUTDOOR candidate from tick 200 becomes
	 * stable at tick 212.
	 */
	private static boolean updateStable(long tick) {
		if (candidateMode == null) {
			return false;
		}
		if (stableMode == null) {
			stableMode = candidateMode;
			return true;
		}
		if (candidateMode == stableMode) {
			return false;
		}
		long heldTicks = Math.max(0L, tick - candidateSinceTick);
		if (heldTicks >= requiredHoldTicks(candidateMode)) {
			stableMode = candidateMode;
			return true;
		}
		return false;
	}

	private static int requiredHoldTicks(QuarterViewCutawayState.Mode mode) {
		if (mode == null) {
			return OUTDOOR_HOLD_TICKS;
		}
		return switch (mode) {
			case ROOM -> ROOM_HOLD_TICKS;
			case CAVE -> CAVE_HOLD_TICKS;
			case OUTDOOR -> OUTDOOR_HOLD_TICKS;
		};
	}

	/**
	 * Unlike resetAll this records the new level and dimension, so the following update does not
	 * see the same world as reset again.
	 */
	private static void resetForWorld(ClientLevel level, ResourceKey<Level> dimension) {
		lastLevel = level;
		lastDimension = dimension;
		lastProcessedTick = Long.MIN_VALUE;
		lastLogTick = Long.MIN_VALUE;
		candidateMode = null;
		candidateSinceTick = Long.MIN_VALUE;
		stableMode = null;
		lastPlayerBlock = BlockPos.f_121853_;
		lastCameraQuarter = Integer.MIN_VALUE;
	}

	private static void resetAll() {
		lastLevel = null;
		lastDimension = null;
		lastProcessedTick = Long.MIN_VALUE;
		lastLogTick = Long.MIN_VALUE;
		candidateMode = null;
		candidateSinceTick = Long.MIN_VALUE;
		stableMode = null;
		lastPlayerBlock = BlockPos.f_121853_;
		lastCameraQuarter = Integer.MIN_VALUE;
	}

	/**
	 * Scans down from one below the player, at most 4 blocks and never below m_141937_, for the
	 * first block that is neither m_60795_ nor has an empty shape; otherwise falls back to the
	 * player's m_7495_.
	 */
	private static BlockPos findSupportingFloor(ClientLevel level, BlockPos player) {
		int minY = Math.max(level.m_141937_(), player.m_123342_() - 4);
		for (int y = player.m_123342_() - 1; y >= minY; y--) {
			BlockPos pos = new BlockPos(player.m_123341_(), y, player.m_123343_());
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && !state.m_60812_(level, pos).m_83281_()) {
				return pos;
			}
		}
		return player.m_7495_();
	}

	private static int findCeilingY(ClientLevel level, BlockPos player, int maxDistance) {
		// Scanning starts two blocks above the player and stops at player Y plus maxDistance or
		// one below m_151558_, whichever is lower.
		int maxY = Math.min(level.m_151558_() - 1, player.m_123342_() + maxDistance);
		for (int y = player.m_123342_() + 2; y <= maxY; y++) {
			BlockPos pos = new BlockPos(player.m_123341_(), y, player.m_123343_());
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && !state.m_60812_(level, pos).m_83281_()) {
				return y;
			}
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Counts consecutive steps where both feet and head shapes are empty; the first blocked step
	 * ends the run, so the result lies in 0..limit and limit means no wall was met.
	 */
	private static int measureOpenRun(ClientLevel level, BlockPos origin, int dx, int dz, int limit) {
		int distance = 0;
		for (int i = 1; i <= limit; i++) {
			BlockPos feet = origin.m_7918_(dx * i, 0, dz * i);
			BlockPos head = feet.m_7494_();
			if (!level.m_8055_(feet).m_60812_(level, feet).m_83281_() || !level.m_8055_(head).m_60812_(level, head).m_83281_()) {
				break;
			}
			distance++;
		}
		return distance;
	}

	/**
	 * Rounds to two decimals for the log, e.g. 3.14159 becomes 3.14.
	 */
	private static double round2(double value) {
		return Math.round(value * 100.0) / 100.0;
	}

	private record NaturalScore(int natural, int samples, double ratio) {
	}

	/**
	 * skySamples and naturalSamples are the denominators logged beside skyColumns and
	 * naturalCount.
	 */
	private record Classification(
			QuarterViewCutawayState.Mode mode,
			String reason,
			boolean skyAtBody,
			int skyColumns,
			int skySamples,
			int ceilingY,
			int ceilingDistance,
			int openWidthX,
			int openWidthZ,
			int enclosureScore,
			int naturalCount,
			int naturalSamples,
			double naturalRatio
	) {
	}
}
