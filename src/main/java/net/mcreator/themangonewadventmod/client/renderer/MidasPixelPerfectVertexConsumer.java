/*
 * Wraps a VertexConsumer and rescales float UV coordinates so that a 128×128 gold texture lines up
 * with the source texture's pixel grid. wrap reads the source texture's size once and caches it,
 * then passes size / 128 as the U and V factors. Every other call is forwarded unchanged. For a
 * 64×64 source the factor is 0.5, so u = 1.0 becomes 0.5.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public final class MidasPixelPerfectVertexConsumer implements VertexConsumer {
	/**
	 * These fixed dimensions are the denominators of the scale factors.
	 */
	private static final int GOLD_TEXTURE_WIDTH = 128;
	private static final int GOLD_TEXTURE_HEIGHT = 128;
	private static final Map<ResourceLocation, TextureSize> TEXTURE_SIZE_CACHE = new HashMap<>();

	private final VertexConsumer delegate;
	private final float uScale;
	private final float vScale;

	private MidasPixelPerfectVertexConsumer(VertexConsumer delegate, float uScale, float vScale) {
		this.delegate = delegate;
		this.uScale = uScale;
		this.vScale = vScale;
	}

	public static VertexConsumer wrap(VertexConsumer delegate, ResourceLocation sourceTexture) {
		// computeIfAbsent also caches the fallback size, so a texture that cannot be read is never
		// read again.
		TextureSize size = TEXTURE_SIZE_CACHE.computeIfAbsent(sourceTexture, MidasPixelPerfectVertexConsumer::readTextureSize);
		return new MidasPixelPerfectVertexConsumer(delegate, size.width() / (float) GOLD_TEXTURE_WIDTH, size.height() / (float) GOLD_TEXTURE_HEIGHT);
	}

	private static TextureSize readTextureSize(ResourceLocation texture) {
		// Textures in the minecraft namespace under skins/ are assumed to be 64×64 without being
		// opened.
		if ("minecraft".equals(texture.m_135827_()) && texture.m_135815_().startsWith("skins/")) {
			return new TextureSize(64, 64);
		}

		try (InputStream stream = Minecraft.m_91087_().m_91098_().m_215595_(texture);
				NativeImage image = NativeImage.m_85058_(stream)) {
			return new TextureSize(Math.max(1, image.m_84982_()), Math.max(1, image.m_85084_()));
		} catch (Exception ignored) {
			// On a read failure the fallback of 128×128 gives factors of 1, which leaves UVs
			// unscaled.
			return new TextureSize(GOLD_TEXTURE_WIDTH, GOLD_TEXTURE_HEIGHT);
		}
	}

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) {
		// Chaining methods return this rather than the delegate's result, so later calls in a
		// chain still pass through the UV scaling.
		delegate.m_5483_(x, y, z);
		return this;
	}

	@Override
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		delegate.m_6122_(red, green, blue, alpha);
		return this;
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		// Only this float UV overload is scaled. With uScale 0.5, u = 0.75 becomes 0.375.
		delegate.m_7421_(u * uScale, v * vScale);
		return this;
	}

	@Override
	public VertexConsumer m_7122_(int u, int v) {
		delegate.m_7122_(u, v);
		return this;
	}

	@Override
	public VertexConsumer m_7120_(int u, int v) {
		delegate.m_7120_(u, v);
		return this;
	}

	@Override
	public VertexConsumer m_5601_(float x, float y, float z) {
		delegate.m_5601_(x, y, z);
		return this;
	}

	@Override
	public void m_5752_() {
		delegate.m_5752_();
	}

	@Override
	public void m_7404_(int red, int green, int blue, int alpha) {
		delegate.m_7404_(red, green, blue, alpha);
	}

	@Override
	public void m_141991_() {
		delegate.m_141991_();
	}

	private record TextureSize(int width, int height) {
	}
}
