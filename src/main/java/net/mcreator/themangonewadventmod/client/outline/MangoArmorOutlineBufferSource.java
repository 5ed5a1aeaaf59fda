/*
 * Every buffer requested from this source is an outline buffer: the requested render type is
 * ignored in favour of the masked or the solid outline type, depending on the constructor used.
 * The consumer it returns stores each vertex until end-of-vertex is called. Vertex data that
 * arrives before a position call is dropped, so each vertex must begin with its position. Grouping
 * into quads assumes vertices arrive four at a time with nothing in between.
 */
package net.mcreator.themangonewadventmod.client.outline;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * 护甲外边框顶点缓冲源。
 *
 * 1. 有 maskTexture 时走镂空外壳；没有 maskTexture 时走整体连续实心壳。
 * 2. 内部收集 4 个顶点，反转法线，再以反向顺序的四边形输出到外边框 RenderType，
 *    颜色统一替换为构造时给定的颜色，光照固定为全亮。
 */
public class MangoArmorOutlineBufferSource implements MultiBufferSource {

	private final MultiBufferSource parent;
	private final int red;
	private final int green;
	private final int blue;
	private final ResourceLocation maskTexture;
	private final boolean solidMode;

	/**
	 * 镂空外壳。
	 */
	public MangoArmorOutlineBufferSource(MultiBufferSource parent, int color, ResourceLocation maskTexture) {
		this.parent = parent;
		// Color is packed as 0xRRGGBB; e.g. 0xFF8000 gives red 255, green 128, blue 0, and any top
		// byte is dropped.
		this.red = (color >> 16) & 255;
		this.green = (color >> 8) & 255;
		this.blue = color & 255;
		this.maskTexture = maskTexture;
		this.solidMode = false;
	}

	/**
	 * 整体连续实心外壳。
	 */
	public MangoArmorOutlineBufferSource(MultiBufferSource parent, int color) {
		this.parent = parent;
		this.red = (color >> 16) & 255;
		this.green = (color >> 8) & 255;
		this.blue = color & 255;
		this.maskTexture = null;
		this.solidMode = true;
	}

	@Override
	public VertexConsumer m_6299_(RenderType renderType) {
		// A new wrapping consumer is built on each call, so the partial-quad state belongs to the
		// returned consumer and is not shared between requests.
		RenderType outlineMode = solidMode ? MangoArmorOutlineRenderType.armorSolidOutline()
				: MangoArmorOutlineRenderType.armorMaskedOutline(maskTexture);

		return new InvertedHullVertexConsumer(parent.m_6299_(outlineMode), red, green, blue);
	}

	private static class InvertedHullVertexConsumer implements VertexConsumer {

		private final VertexConsumer parent;

		private final int red;
		private final int green;
		private final int blue;

		private final SavedVertex[] quad = new SavedVertex[4];
		private int vertexCount = 0;
		private SavedVertex current;

		private InvertedHullVertexConsumer(VertexConsumer parent, int red, int green, int blue) {
			this.parent = parent;
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			// A position call starts a fresh vertex and discards any vertex still in progress that
			// was never ended.
			current = new SavedVertex();
			current.x = x;
			current.y = y;
			current.z = z;
			return this;
		}

		@Override
		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			// Incoming color is discarded; the stored outline color replaces it on output.
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			if (current != null) {
				current.u = u;
				current.v = v;
			}
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			if (current != null) {
				current.overlayU = u;
				current.overlayV = v;
			}
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			if (current != null) {
				// The stored value is the same constant that writeVertex writes, whatever light
				// the caller passes.
				current.light = 15728880;
			}
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			if (current != null) {
				// The normal is stored already negated, so writeVertex passes it through without
				// change.
				current.normalX = -x;
				current.normalY = -y;
				current.normalZ = -z;
			}
			return this;
		}

		@Override
		public void m_5752_() {
			if (current == null) {
				return;
			}

			// No bounds check: this relies on vertexCount being reset at 4, so at most four
			// vertices are held at once.
			quad[vertexCount] = current;
			vertexCount++;
			current = null;

			// A quad is emitted only after its fourth vertex ends; a trailing group of 1 to 3
			// vertices is never written.
			if (vertexCount >= 4) {
				flushReversedQuad();
				vertexCount = 0;
			}
		}

		private void flushReversedQuad() {
			// Writing vertices in the order 3, 2, 1, 0 flips the winding of the quad.
			writeVertex(quad[3]);
			writeVertex(quad[2]);
			writeVertex(quad[1]);
			writeVertex(quad[0]);

			quad[0] = null;
			quad[1] = null;
			quad[2] = null;
			quad[3] = null;
		}

		private void writeVertex(SavedVertex vertex) {
			if (vertex == null) {
				return;
			}

			// Every output vertex gets alpha 255 and the constant light, whatever values were
			// saved.
			parent.m_5483_(vertex.x, vertex.y, vertex.z)
					.m_6122_(red, green, blue, 255)
					.m_7421_(vertex.u, vertex.v)
					.m_7122_(vertex.overlayU, vertex.overlayV)
					.m_85969_(15728880)
					.m_5601_(vertex.normalX, vertex.normalY, vertex.normalZ)
					.m_5752_();
		}

		@Override
		public void m_7404_(int red, int green, int blue, int alpha) {
			// Forwards the stored outline color with alpha 255 instead of the arguments passed in.
			parent.m_7404_(this.red, this.green, this.blue, 255);
		}

		@Override
		public void m_141991_() {
			this.parent.m_141991_();
		}

		private static class SavedVertex {
			private double x;
			private double y;
			private double z;

			/**
			 * Defaults apply when the caller skips a call: UV 0, overlay 0, and a normal pointing
			 * up along y.
			 */
			private float u = 0.0F;
			private float v = 0.0F;

			private int overlayU = 0;
			private int overlayV = 0;

			private int light = 15728880;

			private float normalX = 0.0F;
			private float normalY = 1.0F;
			private float normalZ = 0.0F;
		}
	}
}
