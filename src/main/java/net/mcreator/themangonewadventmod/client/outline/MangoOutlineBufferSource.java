package net.mcreator.themangonewadventmod.client.outline;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

/**
 * Buffer source for item outlines. Every request is sent to the solid outline render type, and each
 * vertex is written in the outline color at full brightness; the outline shape itself comes from the
 * outline baked model drawn through it.
 */
public class MangoOutlineBufferSource implements MultiBufferSource {
	private final MultiBufferSource parent;
	private final int red;
	private final int green;
	private final int blue;

	public MangoOutlineBufferSource(MultiBufferSource parent, int color) {
		this.parent = parent;
		// Splits packed 0xRRGGBB into channels and drops any top byte. For example, 0xFF8800 gives
		// 255, 136, 0.
		this.red = (color >> 16) & 255;
		this.green = (color >> 8) & 255;
		this.blue = color & 255;
	}

	@Override
	public VertexConsumer m_6299_(RenderType renderType) {
		// The requested render type is ignored: the outline always uses its own solid type.
		return new ColorOverrideVertexConsumer(parent.m_6299_(MangoOutlineRenderType.solidOutline()), red, green, blue);
	}

	/**
	 * Passes every vertex element through, except color (forced to the outline color, opaque) and
	 * light (forced to full bright, 15728880).
	 */
	private static class ColorOverrideVertexConsumer implements VertexConsumer {
		private final VertexConsumer parent;
		private final int red;
		private final int green;
		private final int blue;

		private ColorOverrideVertexConsumer(VertexConsumer parent, int red, int green, int blue) {
			this.parent = parent;
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			parent.m_5483_(x, y, z);
			return this;
		}

		@Override
		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			// The incoming color is discarded, so every vertex gets the outline color at alpha 255
			// and the model's own tint never shows through.
			parent.m_6122_(this.red, this.green, this.blue, 255);
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			parent.m_7421_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			parent.m_7122_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			// 15728880 is 0xF000F0, which is 240 in both packed light halves. The outline
			// therefore ignores world lighting, and the given u, v are dropped.
			parent.m_85969_(15728880);
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			parent.m_5601_(x, y, z);
			return this;
		}

		@Override
		public void m_5752_() {
			parent.m_5752_();
		}

		@Override
		public void m_7404_(int red, int green, int blue, int alpha) {
			// The default color is overridden too, so vertices that rely on it instead of a
			// per-vertex color still come out in the outline color.
			parent.m_7404_(this.red, this.green, this.blue, 255);
		}

		@Override
		public void m_141991_() {
			parent.m_141991_();
		}
	}
}
