/*
 * Wraps a vertex consumer so that an overlay texture, drawn with a model's UVs, matches the texel
 * density of the model's own texture. wrap reads the pixel sizes of both textures, which are
 * cached per location, and builds the scale factors from them. Only the float UV call is changed.
 * Every other call is forwarded unchanged and returns the wrapper so chained calls stay on it.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public final class FreezingPixelPerfectVertexConsumer implements VertexConsumer {
	private static final Map<ResourceLocation, TextureSize> TEXTURE_SIZE_CACHE = new HashMap<>();
	private final VertexConsumer delegate;
	private final float uScale;
	private final float vScale;

	private FreezingPixelPerfectVertexConsumer(VertexConsumer delegate, float uScale, float vScale) {
		this.delegate = delegate;
		this.uScale = uScale;
		this.vScale = vScale;
	}

	/**
	 * Scales UVs by the ratio of the source texture size to the overlay texture
	 * size, so each overlay texel lines up with one source texel.
	 */
	public static VertexConsumer wrap(VertexConsumer delegate, ResourceLocation sourceTexture, ResourceLocation overlayTexture) {
		// Fallback sizes are 64x64 for the source and 16x16 for the overlay when the image can't
		// be read.
		TextureSize sourceSize = getTextureSize(sourceTexture, 64, 64);
		TextureSize overlaySize = getTextureSize(overlayTexture, 16, 16);
		// A 64x32 source over a 16x16 overlay gives uScale 4 and vScale 2, so u=0.25 becomes 1.0
		// and v=0.5 becomes 1.0.
		return new FreezingPixelPerfectVertexConsumer(delegate, sourceSize.width() / (float) overlaySize.width(), sourceSize.height() / (float) overlaySize.height());
	}

	private static TextureSize getTextureSize(ResourceLocation texture, int fallbackWidth, int fallbackHeight) {
		TextureSize cached = TEXTURE_SIZE_CACHE.get(texture);
		if (cached != null)
			return cached;
		TextureSize size = readTextureSize(texture, fallbackWidth, fallbackHeight);
		// Fallback results are cached as well, so a texture that fails once keeps its fallback
		// size for the rest of the session.
		TEXTURE_SIZE_CACHE.put(texture, size);
		return size;
	}

	private static TextureSize readTextureSize(ResourceLocation texture, int fallbackWidth, int fallbackHeight) {
		// Textures under minecraft:skins/ are taken as 64x64 without a resource lookup.
		if ("minecraft".equals(texture.m_135827_()) && texture.m_135815_().startsWith("skins/"))
			return new TextureSize(64, 64);
		try (InputStream stream = Minecraft.m_91087_().m_91098_().m_215595_(texture); NativeImage image = NativeImage.m_85058_(stream)) {
			// Sizes are at least 1, so the divisions in wrap never divide by zero.
			return new TextureSize(Math.max(1, image.m_84982_()), Math.max(1, image.m_85084_()));
		} catch (Exception ignored) {
			return new TextureSize(fallbackWidth, fallbackHeight);
		}
	}

	private record TextureSize(int width, int height) {
	}

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) {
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
		// This is the only method that changes a value before forwarding it.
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
}
