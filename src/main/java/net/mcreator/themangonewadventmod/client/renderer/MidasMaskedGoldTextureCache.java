/*
 * Builds and caches, per source texture, a copy of the gold texture midas_layer.png whose alpha is
 * masked by the source texture's alpha. The gold image is tiled across the source image's
 * dimensions. The result is registered as a dynamic texture under the prefix midas_masked_gold. A
 * source that fails once is remembered, and every later call for it returns null without trying
 * again.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public final class MidasMaskedGoldTextureCache {
	private static final ResourceLocation MIDAS_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/midas_layer.png");
	private static final Map<ResourceLocation, ResourceLocation> CACHE = new HashMap<>();
	private static final Set<ResourceLocation> FAILED_TEXTURES = new HashSet<>();

	private MidasMaskedGoldTextureCache() {
	}

	public static ResourceLocation get(ResourceLocation sourceTexture) {
		ResourceLocation cached = CACHE.get(sourceTexture);
		if (cached != null) {
			return cached;
		}
		if (FAILED_TEXTURES.contains(sourceTexture)) {
			return null;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		try (InputStream sourceStream = minecraft.m_91098_().m_215595_(sourceTexture);
				NativeImage sourceImage = NativeImage.m_85058_(sourceStream);
				InputStream goldStream = minecraft.m_91098_().m_215595_(MIDAS_TEXTURE);
				NativeImage goldImage = NativeImage.m_85058_(goldStream)) {
			// The Math.max(1, ...) guards keep the modulo tiling from dividing by zero.
			int width = Math.max(1, sourceImage.m_84982_());
			int height = Math.max(1, sourceImage.m_85084_());
			int goldWidth = Math.max(1, goldImage.m_84982_());
			int goldHeight = Math.max(1, goldImage.m_85084_());
			NativeImage maskedImage = new NativeImage(width, height, true);
			try {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int sourceAlpha = Byte.toUnsignedInt(sourceImage.m_85087_(x, y));
						// The gold image repeats: with a gold width of 16, source column 20 reads
						// gold column 4.
						int goldX = x % goldWidth;
						int goldY = y % goldHeight;
						int goldAlpha = Byte.toUnsignedInt(goldImage.m_85087_(goldX, goldY));
						// The two alphas multiply on a 0–255 scale: a source of 128 and a gold of
						// 128 give 16384 / 255 = 64.
						int finalAlpha = sourceAlpha * goldAlpha / 255;
						int goldPixel = goldImage.m_84985_(goldX, goldY);
						// The gold pixel keeps its low 24 bits and takes finalAlpha as its top
						// byte.
						int maskedPixel = (goldPixel & 0x00FFFFFF) | (finalAlpha << 24);
						maskedImage.m_84988_(x, y, maskedPixel);
					}
				}

				DynamicTexture dynamicTexture = new DynamicTexture(maskedImage);
				ResourceLocation maskedLocation = minecraft.m_91097_().m_118490_("midas_masked_gold", dynamicTexture);
				CACHE.put(sourceTexture, maskedLocation);
				return maskedLocation;
			} catch (RuntimeException exception) {
				maskedImage.close();
				throw exception;
			}
		} catch (Exception ignored) {
			FAILED_TEXTURES.add(sourceTexture);
			return null;
		}
	}
}
