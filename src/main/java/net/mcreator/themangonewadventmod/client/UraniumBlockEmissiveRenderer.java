/*
 * Keeps a capped set of positions holding URANIUM_BLOCK near the player and draws those blocks a
 * second time with full-bright light, so they look lit whatever the light level around them. The
 * client tick rebuilds the set with a cube scan when the level changes, when the player has moved
 * far from the last scan centre (m_123331_ reaching 64), or every 100 ticks. Between those scans
 * it only drops positions that no longer hold the block, and onClientBlockChanged adds or removes
 * single positions. After each edit MUTABLE_CACHE is copied into the read-only cachedPositions
 * list, and renderLevel only ever iterates that copy.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.opengl.GL11;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class UraniumBlockEmissiveRenderer {
	/**
	 * Half-width of the scanned cube: 32 gives 65 positions per axis, so a full scan makes 65 × 65
	 * × 65 = 274,625 block-state lookups.
	 */
	private static final int SEARCH_RANGE = 32;
	/**
	 * At the usual 20 ticks per second this forces a rescan about every 5 seconds even when
	 * nothing else triggers one.
	 */
	private static final int FALLBACK_SCAN_INTERVAL_TICKS = 100;
	/**
	 * fullScan stops adding at this size, and trimCache evicts the earliest-added positions above
	 * it.
	 */
	private static final int MAX_CACHED_BLOCKS = 512;
	private static final int BUFFER_SIZE = 1048576;
	/**
	 * Compared against the squared distance from the camera to a block's centre, so no square root
	 * is needed; it equals a 64-block radius.
	 */
	private static final double MAX_RENDER_DISTANCE_SQUARED = 64.0 * 64.0;
	/**
	 * Insertion order matters: trimCache treats the first element from the iterator as the oldest
	 * entry.
	 */
	private static final Set<BlockPos> MUTABLE_CACHE = new LinkedHashSet<>();
	/**
	 * Never edited in place, only replaced by publishCache or clear, so a reader always sees one
	 * whole list.
	 */
	private static volatile List<BlockPos> cachedPositions = Collections.emptyList();
	/**
	 * Owned by this class alone; renderLevel ends its batch itself at the end of each frame.
	 */
	private static final BufferBuilder EMISSIVE_BUFFER = new BufferBuilder(BUFFER_SIZE);
	private static final MultiBufferSource.BufferSource EMISSIVE_BUFFERS = MultiBufferSource.m_109898_(EMISSIVE_BUFFER);
	/**
	 * Null after clear, so the next tick with a level takes the fresh-scan branch.
	 */
	private static ClientLevel lastLevel = null;
	private static BlockPos lastScanCenter = BlockPos.f_121853_;
	private static int ticksUntilFallbackScan = 0;

	private UraniumBlockEmissiveRenderer() {
	}

	/**
	 * Stores a copy made with m_7949_, matching how fullScan stores its positions, so equal
	 * positions compare equal in the set.
	 */
	public static void onClientBlockChanged(Level world, BlockPos pos, BlockState state) {
		if (!world.m_5776_()) {
			return;
		}
		BlockPos immutablePos = pos.m_7949_();
		if (state.m_60713_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get())) {
			MUTABLE_CACHE.add(immutablePos);
		} else {
			MUTABLE_CACHE.remove(immutablePos);
		}
		// One add can raise the size to 513; trimming evicts the oldest entry and restores the 512
		// cap.
		trimCache();
		publishCache();
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		if (level == null || minecraft.f_91074_ == null) {
			// Clearing here also nulls lastLevel, so when a level appears again the tick does a
			// full scan and does not reuse stale positions.
			clear();
			return;
		}
		BlockPos center = minecraft.f_91074_.m_20183_();
		if (level != lastLevel) {
			clear();
			lastLevel = level;
			fullScan(level, center);
			lastScanCenter = center;
			ticksUntilFallbackScan = FALLBACK_SCAN_INTERVAL_TICKS;
			// Returns so the same tick does not also prune the set that was just built.
			return;
		}
		boolean movedFar = center.m_123331_(lastScanCenter) >= 64.0;
		// Pre-decrement: after a reset to 100 the counter reaches 0 on the 100th following tick,
		// which triggers the scan.
		if (--ticksUntilFallbackScan <= 0 || movedFar) {
			fullScan(level, center);
			lastScanCenter = center;
			ticksUntilFallbackScan = FALLBACK_SCAN_INTERVAL_TICKS;
			return;
		}
		// Between full scans, only drop positions that no longer hold the block
		boolean changed = MUTABLE_CACHE.removeIf(pos -> !level.m_8055_(pos).m_60713_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get()));
		// Publishing only on a removal avoids copying the list on every tick.
		if (changed) {
			publishCache();
		}
	}

	/**
	 * Walks x, then y, then z from the lowest corner; with more than 512 blocks in range, the kept
	 * ones are those reached first in that order, not the nearest ones.
	 */
	private static void fullScan(ClientLevel level, BlockPos center) {
		MUTABLE_CACHE.clear();
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int x = -SEARCH_RANGE; x <= SEARCH_RANGE; x++) {
			for (int y = -SEARCH_RANGE; y <= SEARCH_RANGE; y++) {
				for (int z = -SEARCH_RANGE; z <= SEARCH_RANGE; z++) {
					mutablePos.m_122178_(center.m_123341_() + x, center.m_123342_() + y, center.m_123343_() + z);
					if (level.m_8055_(mutablePos).m_60713_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get())) {
						// mutablePos is reused for every cell, so a copy must be stored.
						MUTABLE_CACHE.add(mutablePos.m_7949_());
						if (MUTABLE_CACHE.size() >= MAX_CACHED_BLOCKS) {
							publishCache();
							return;
						}
					}
				}
			}
		}
		publishCache();
	}

	private static void trimCache() {
		while (MUTABLE_CACHE.size() > MAX_CACHED_BLOCKS) {
			BlockPos oldest = MUTABLE_CACHE.iterator().next();
			MUTABLE_CACHE.remove(oldest);
		}
	}

	/**
	 * Copying means later edits to MUTABLE_CACHE can't change a list that renderLevel is
	 * iterating.
	 */
	private static void publishCache() {
		cachedPositions = Collections.unmodifiableList(new ArrayList<>(MUTABLE_CACHE));
	}

	private static void clear() {
		MUTABLE_CACHE.clear();
		cachedPositions = Collections.emptyList();
		lastLevel = null;
		ticksUntilFallbackScan = 0;
	}

	/**
	 * Moves the pose by the negative camera position so each block can then be placed at its plain
	 * world coordinates.
	 */
	@SubscribeEvent
	public static void renderLevel(RenderLevelStageEvent event) {
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		if (level == null || cachedPositions.isEmpty()) {
			return;
		}
		Camera camera = event.getCamera();
		Vec3 cameraPosition = camera.m_90583_();
		PoseStack poseStack = event.getPoseStack();
		BlockRenderDispatcher blockRenderer = minecraft.m_91289_();
		// Every vertex written through the wrapper gets full-bright light instead of the light the
		// block renderer computes.
		VertexConsumer consumer = new FullBrightVertexConsumer(EMISSIVE_BUFFERS.m_6299_(RenderType.m_110466_()));
		// Seeded per block from its state and position, so the same block gets the same random
		// model choices every frame.
		RandomSource randomSource = RandomSource.m_216327_();
		poseStack.m_85836_();
		poseStack.m_85837_(-cameraPosition.f_82479_, -cameraPosition.f_82480_, -cameraPosition.f_82481_);
		try {
			RenderSystem.enableDepthTest();
			RenderSystem.depthFunc(GL11.GL_LEQUAL);
			// The overlay is depth-tested with LEQUAL so it passes on the block's own faces, but
			// it writes no depth; the negative polygon offset pulls it slightly toward the camera
			// so it doesn't flicker against the normal faces.
			RenderSystem.depthMask(false);
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.enableCull();
			RenderSystem.enablePolygonOffset();
			RenderSystem.polygonOffset(-0.15f, -0.80f);
			for (BlockPos pos : cachedPositions) {
				double dx = pos.m_123341_() + 0.5 - cameraPosition.f_82479_;
				double dy = pos.m_123342_() + 0.5 - cameraPosition.f_82480_;
				double dz = pos.m_123343_() + 0.5 - cameraPosition.f_82481_;
				// For example, centre offsets of (40, 40, 10) give 3300, which is kept, while (50,
				// 40, 0) give 4100, which is above 4096 and skipped.
				if (dx * dx + dy * dy + dz * dz > MAX_RENDER_DISTANCE_SQUARED) {
					continue;
				}
				BlockState state = level.m_8055_(pos);
				// The list can be up to a tick stale, so each position is checked again, and only
				// states with RenderShape.MODEL are passed to the block renderer.
				if (!state.m_60713_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get()) || state.m_60799_() != RenderShape.MODEL) {
					continue;
				}
				randomSource.m_188584_(state.m_60726_(pos));
				poseStack.m_85836_();
				poseStack.m_252880_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
				blockRenderer.m_234355_(state, pos, level, poseStack, consumer, true, randomSource);
				poseStack.m_85849_();
			}
			// The whole batch is flushed once, after every block has been added.
			EMISSIVE_BUFFERS.m_109912_(RenderType.m_110466_());
		} finally {
			// Runs even if drawing throws; it restores the render state and pops the push made
			// before the try block.
			RenderSystem.polygonOffset(0.0f, 0.0f);
			RenderSystem.disablePolygonOffset();
			RenderSystem.defaultBlendFunc();
			RenderSystem.disableBlend();
			RenderSystem.depthMask(true);
			RenderSystem.depthFunc(GL11.GL_LEQUAL);
			RenderSystem.enableCull();
			poseStack.m_85849_();
		}
	}

	/**
	 * Passes every call through to the delegate except the lightmap call. Chained methods return
	 * the wrapper rather than the delegate, so later calls in a chain still go through the
	 * override.
	 */
	private static final class FullBrightVertexConsumer implements VertexConsumer {
		private final VertexConsumer delegate;

		private FullBrightVertexConsumer(VertexConsumer delegate) {
			this.delegate = delegate;
		}

		public VertexConsumer m_5483_(double x, double y, double z) {
			delegate.m_5483_(x, y, z);
			return this;
		}

		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			delegate.m_6122_(red, green, blue, alpha);
			return this;
		}

		public VertexConsumer m_7421_(float u, float v) {
			delegate.m_7421_(u, v);
			return this;
		}

		public VertexConsumer m_7122_(int u, int v) {
			delegate.m_7122_(u, v);
			return this;
		}

		// Ignores the given lightmap coordinates and always uses full brightness
		public VertexConsumer m_7120_(int u, int v) {
			delegate.m_85969_(0xf000f0);
			return this;
		}

		public VertexConsumer m_5601_(float x, float y, float z) {
			delegate.m_5601_(x, y, z);
			return this;
		}

		public void m_5752_() {
			delegate.m_5752_();
		}

		public void m_7404_(int red, int green, int blue, int alpha) {
			delegate.m_7404_(red, green, blue, alpha);
		}

		public void m_141991_() {
			delegate.m_141991_();
		}
	}
}
