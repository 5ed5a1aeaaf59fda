/*
 * Builds a voxel outline around the opaque pixels of one atlas sprite named by spriteLocation,
 * recomputing it on every quad query. Unlike MangoOutlineBakedModel, it ignores the parent's
 * quads, has no scaled-shell fallback and no opacity ratio test. Any sprite with at least one
 * opaque pixel is outlined. The sprite is looked up from the atlas at InventoryMenu.f_39692_ on
 * each query, and that lookup also supplies the particle sprite. The parent is used only for
 * transforms and overrides. The mask, voxel geometry and neighbour tests follow the same rules as
 * in MangoOutlineBakedModel.
 */
package net.mcreator.themangonewadventmod.client.outline;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;

@SuppressWarnings("deprecation")
public class MangoOutlineSpriteBakedModel implements BakedModel {

	private static final float Z_BACK = 0.46875f;

	private static final float Z_FRONT = 0.53125f;

	private final BakedModel parent;

	/**
	 * The sprite is resolved from the atlas on every use rather than stored.
	 */
	private final ResourceLocation spriteLocation;

	private final int outlinePixels;

	public MangoOutlineSpriteBakedModel(BakedModel parent, ResourceLocation spriteLocation, int outlinePixels) {
		this.parent = parent;
		this.spriteLocation = spriteLocation;
		// Clamped to 1..3, so a request for 5 yields a 3-pixel outline.
		this.outlinePixels = Math.max(1, Math.min(outlinePixels, 3));
	}

	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
		// Geometry is returned only for the unculled query, and any specific side gets an empty
		// list.
		if (side != null)
			return List.of();

		TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(spriteLocation);
		// A missing sprite or sprite contents gives an empty outline instead of an error.
		if (sprite == null || sprite.m_245424_() == null)
			return List.of();

		int width = sprite.m_245424_().m_246492_();
		int height = sprite.m_245424_().m_245330_();
		if (width <= 0 || height <= 0)
			return List.of();

		// The mask comes from this one sprite's tracked frame. A fully transparent sprite leaves
		// it empty, and the scan then emits nothing.
		boolean[][] sourceMask = new boolean[width][height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (isOpaqueCurrentFrame(sprite, x, y))
					sourceMask[x][y] = true;

		List<BakedQuad> result = new ArrayList<>();
		// The scan extends outlinePixels beyond each edge, so a 16x16 sprite with outlinePixels 1
		// checks 18x18 cells.
		for (int y = -outlinePixels; y < height + outlinePixels; y++) {
			for (int x = -outlinePixels; x < width + outlinePixels; x++) {
				if (isOutlinePixel(sourceMask, width, height, x, y))
					addOutlineVoxel(result, sprite, sourceMask, width, height, x, y);
			}
		}
		return result;
	}

	private void addOutlineVoxel(List<BakedQuad> result, TextureAtlasSprite sprite, boolean[][] sourceMask, int width, int height, int x, int y) {
		// Maps the pixel cell to 0..1 model units with y flipped. On a 16-wide sprite, x = 16
		// spans 1.0 to 1.0625.
		float x0 = (float) x / width;
		float x1 = (float) (x + 1) / width;
		float y0 = 1.0f - ((float) (y + 1) / height);
		float y1 = 1.0f - ((float) y / height);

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

		// A side face is added only when the neighbour is not an outline cell, which hides faces
		// between touching voxels.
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
	 * A cell qualifies when it is off the source mask but within the square of radius
	 * outlinePixels around some source pixel.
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

	private boolean isSourcePixel(boolean[][] sourceMask, int width, int height, int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height)
			return false;
		return sourceMask[x][y];
	}

	/**
	 * There is no bounds check here. The only caller passes x and y in 0..width-1 and 0..height-1.
	 * A throwing frame query falls back to frame 0.
	 */
	private boolean isOpaqueCurrentFrame(TextureAtlasSprite sprite, int x, int y) {
		int frame = MangoOutlineAnimationFrameTracker.getCurrentFrame(sprite);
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

	@Override
	public boolean m_7539_() {
		// This is fixed at false, unlike MangoOutlineBakedModel, which forwards the parent's
		// value.
		return false;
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
		// Returns the sprite named by spriteLocation rather than the parent's.
		return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(spriteLocation);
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
