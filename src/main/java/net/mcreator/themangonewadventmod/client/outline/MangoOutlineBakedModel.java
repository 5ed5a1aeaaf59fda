/*
 * Builds an outline for a wrapped model by recomputing it on every quad query. All parent quads,
 * unculled and per direction, are gathered, and then one of two outlines is chosen. One is a
 * scaled copy of every quad made by MangoOutlineQuadUtil.makeScaledQuad. The other is a voxel
 * outline traced around the opaque pixels of the quads' sprites: transparent cells within
 * outlinePixels of an opaque pixel become thin boxes between Z_BACK and Z_FRONT. The remaining
 * model properties either forward to the parent or return fixed values.
 */
package net.mcreator.themangonewadventmod.client.outline;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

@SuppressWarnings("deprecation")
public class MangoOutlineBakedModel implements BakedModel {

	/**
	 * Z_BACK is 15/32 and Z_FRONT is 17/32, so each outline voxel is a 1/16-thick slab centred on
	 * z = 0.5.
	 */
	private static final float Z_BACK = 0.46875f;

	private static final float Z_FRONT = 0.53125f;

	private final BakedModel parent;

	/**
	 * Outline width in sprite pixels, clamped to 1..3 in the constructor.
	 */
	private final int outlinePixels;

	/**
	 * Scale used only by the scaled-shell path. It is clamped to 1.01..1.30, so 1.5 becomes 1.30
	 * and 1.0 becomes 1.01.
	 */
	private final float shellScale;

	public MangoOutlineBakedModel(BakedModel parent, int outlinePixels, float shellScale) {
		this.parent = parent;
		this.outlinePixels = Math.max(1, Math.min(outlinePixels, 3));
		this.shellScale = Math.max(1.01f, Math.min(shellScale, 1.30f));
	}

	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
		// All quads are returned for the unculled (null) side only.
		if (side != null)
			return List.of();

		// Unculled quads come first and are followed by each direction's quads, so both shell and
		// mask see every face of the parent.
		List<BakedQuad> sourceQuads = new ArrayList<>();
		sourceQuads.addAll(parent.m_213637_(state, null, random));
		for (Direction direction : Direction.values())
			sourceQuads.addAll(parent.m_213637_(state, direction, random));

		// An empty parent yields no outline at all rather than an empty shell.
		if (sourceQuads.isEmpty())
			return List.of();

		// 3D models get a scaled copy of their quads as the outline shell.
		if (parent.m_7539_())
			return buildScaledQuadShell(sourceQuads);

		// Only non-null sprites are collected, and duplicates collapse in the set.
		Set<TextureAtlasSprite> spriteSet = new HashSet<>();
		for (BakedQuad quad : sourceQuads)
			if (quad.m_173410_() != null)
				spriteSet.add(quad.m_173410_());
		if (spriteSet.isEmpty())
			return buildScaledQuadShell(sourceQuads);

		// The first sprite from HashSet iteration becomes the base. It sets the mask grid size and
		// the texture of every outline quad.
		TextureAtlasSprite baseSprite = spriteSet.iterator().next();
		int width = baseSprite.m_245424_().m_246492_();
		int height = baseSprite.m_245424_().m_245330_();
		// A zero-sized base sprite cannot index the mask, so the shell is used.
		if (width <= 0 || height <= 0)
			return buildScaledQuadShell(sourceQuads);

		// The pixel-mask outline is used only when a same-sized sprite is partly
		// transparent (opaque ratio above 0 and below 0.85); otherwise the scaled shell is used.
		boolean canUseAlphaOutline = false;
		for (TextureAtlasSprite sprite : spriteSet) {
			// Sprites whose size differs from the base are skipped here and again while building
			// the mask.
			if (sprite.m_245424_().m_246492_() != width || sprite.m_245424_().m_245330_() != height)
				continue;
			// Example: a 16x16 sprite with 200 opaque pixels gives 200/256 ≈ 0.78, so the alpha
			// outline is used. A fully opaque sprite (1.0) or an empty one (0.0) does not qualify.
			float ratio = getOpaqueRatioCurrentFrame(sprite);
			if (ratio > 0.0f && ratio < 0.85f) {
				canUseAlphaOutline = true;
				break;
			}
		}

		if (!canUseAlphaOutline)
			return buildScaledQuadShell(sourceQuads);

		// The mask is indexed [x][y] and holds the union of opaque pixels over all same-sized
		// sprites.
		boolean[][] sourceMask = new boolean[width][height];
		for (TextureAtlasSprite sprite : spriteSet) {
			if (sprite.m_245424_().m_246492_() != width || sprite.m_245424_().m_245330_() != height)
				continue;
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++)
					if (isOpaqueCurrentFrame(sprite, x, y))
						sourceMask[x][y] = true;
		}

		List<BakedQuad> result = new ArrayList<>();
		// The scan runs outlinePixels past every edge so that the ring around border pixels is
		// covered. A 16x16 sprite with outlinePixels 2 scans x and y from -2 to 17, which is 400
		// cells.
		for (int y = -outlinePixels; y < height + outlinePixels; y++) {
			for (int x = -outlinePixels; x < width + outlinePixels; x++) {
				if (isOutlinePixel(sourceMask, width, height, x, y))
					addOutlineVoxel(result, baseSprite, sourceMask, width, height, x, y);
			}
		}
		return result;
	}

	/**
	 * Each source quad is mapped one-to-one to a scaled copy, so the shell has exactly as many
	 * quads as the parent.
	 */
	private List<BakedQuad> buildScaledQuadShell(List<BakedQuad> sourceQuads) {
		List<BakedQuad> result = new ArrayList<>(sourceQuads.size());
		for (BakedQuad quad : sourceQuads)
			result.add(MangoOutlineQuadUtil.makeScaledQuad(quad, shellScale));
		return result;
	}

	private void addOutlineVoxel(List<BakedQuad> result, TextureAtlasSprite sprite, boolean[][] sourceMask, int width, int height, int x, int y) {
		// Converts the pixel cell to 0..1 model units, flipping y because texture row 0 is the
		// top. On a 16x16 sprite, x = -1 gives x0 = -0.0625 and x1 = 0, and y = 0 gives y0 =
		// 0.9375 and y1 = 1.
		float x0 = (float) x / width;
		float x1 = (float) (x + 1) / width;
		float y0 = 1.0f - ((float) (y + 1) / height);
		float y1 = 1.0f - ((float) y / height);

		// The front and back faces are emitted for every outline cell.
		MangoOutlineQuadUtil.addQuad(result, sprite, Direction.SOUTH,
				x0, y0, Z_FRONT,
				x1, y0, Z_FRONT,
				x1, y1, Z_FRONT,
				x0, y1, Z_FRONT);

		MangoOutlineQuadUtil.addQuad(result, sprite, Direction.NORTH,
				x1, y0, Z_BACK,
				x0, y0, Z_BACK,
				x0, y1, Z_BACK,
				x1, y1, Z_BACK);

		// A side face is emitted only when the neighbour is not an outline cell, so faces shared
		// by adjacent outline voxels are omitted. Faces toward opaque source pixels are still
		// emitted.
		if (!isOutlinePixel(sourceMask, width, height, x - 1, y))
			MangoOutlineQuadUtil.addQuad(result, sprite, Direction.WEST,
					x0, y0, Z_BACK,
					x0, y0, Z_FRONT,
					x0, y1, Z_FRONT,
					x0, y1, Z_BACK);

		if (!isOutlinePixel(sourceMask, width, height, x + 1, y))
			MangoOutlineQuadUtil.addQuad(result, sprite, Direction.EAST,
					x1, y0, Z_FRONT,
					x1, y0, Z_BACK,
					x1, y1, Z_BACK,
					x1, y1, Z_FRONT);

		// y - 1 is the texture row above, which is higher in model space, so this side is UP.
		if (!isOutlinePixel(sourceMask, width, height, x, y - 1))
			MangoOutlineQuadUtil.addQuad(result, sprite, Direction.UP,
					x0, y1, Z_FRONT,
					x1, y1, Z_FRONT,
					x1, y1, Z_BACK,
					x0, y1, Z_BACK);

		if (!isOutlinePixel(sourceMask, width, height, x, y + 1))
			MangoOutlineQuadUtil.addQuad(result, sprite, Direction.DOWN,
					x0, y0, Z_BACK,
					x1, y0, Z_BACK,
					x1, y0, Z_FRONT,
					x0, y0, Z_FRONT);
	}

	/**
	 * A cell is outline when it is not itself a source pixel and some other cell in the square of
	 * radius outlinePixels around it is. With outlinePixels 1, a transparent cell diagonal to an
	 * opaque pixel counts.
	 */
	private boolean isOutlinePixel(boolean[][] sourceMask, int width, int height, int x, int y) {
		if (isSourcePixel(sourceMask, width, height, x, y))
			return false;

		for (int oy = -outlinePixels; oy <= outlinePixels; oy++) {
			for (int ox = -outlinePixels; ox <= outlinePixels; ox++) {
				if (ox == 0 && oy == 0)
					continue;
				if (Math.max(Math.abs(ox), Math.abs(oy)) > outlinePixels)
					continue;
				if (isSourcePixel(sourceMask, width, height, x + ox, y + oy))
					return true;
			}
		}
		return false;
	}

	/**
	 * Coordinates off the sprite are never source pixels, which lets the scan step past the edges
	 * without index errors.
	 */
	private boolean isSourcePixel(boolean[][] sourceMask, int width, int height, int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height)
			return false;
		return sourceMask[x][y];
	}

	/**
	 * Returns opaque pixels divided by total pixels for the frame in use. A zero-sized sprite
	 * returns 0, which fails the ratio test.
	 */
	private float getOpaqueRatioCurrentFrame(TextureAtlasSprite sprite) {
		int width = sprite.m_245424_().m_246492_();
		int height = sprite.m_245424_().m_245330_();
		if (width <= 0 || height <= 0)
			return 0.0f;

		int opaque = 0;
		int total = width * height;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (isOpaqueCurrentFrame(sprite, x, y))
					opaque++;
		return opaque / (float) total;
	}

	private boolean isOpaqueCurrentFrame(TextureAtlasSprite sprite, int x, int y) {
		// Reads the size from the sprite itself, so out-of-range coordinates return false before
		// the frame query runs.
		int width = sprite.m_245424_().m_246492_();
		int height = sprite.m_245424_().m_245330_();
		if (x < 0 || y < 0 || x >= width || y >= height)
			return false;

		int frame = MangoOutlineAnimationFrameTracker.getCurrentFrame(sprite);
		// Opaque means the negated m_245970_ result for the tracked frame. If that query throws,
		// frame 0 is read instead.
		try {
			return !sprite.m_245424_().m_245970_(frame, x, y);
		} catch (Throwable ignored) {
			return !sprite.m_245424_().m_245970_(0, x, y);
		}
	}

	@Override
	public boolean m_7541_() {
		return false;
	}

	/**
	 * Forwards the parent's flag, which is the same flag that selects the scaled shell in the quad
	 * query.
	 */
	@Override
	public boolean m_7539_() {
		return parent.m_7539_();
	}

	@Override
	public boolean m_7547_() {
		return false;
	}

	@Override
	public boolean m_7521_() {
		return false;
	}

	@Override
	public TextureAtlasSprite m_6160_() {
		return parent.m_6160_();
	}

	@Override
	public ItemTransforms m_7442_() {
		return parent.m_7442_();
	}

	@Override
	public ItemOverrides m_7343_() {
		return parent.m_7343_();
	}
}
