/*
 * Builds and caches, for each source texture, a generated texture that tiles the vanilla ice
 * texture over only the non-transparent pixels of the source. get reads both images through the
 * resource manager and combines them pixel by pixel into a new image. It registers that image with
 * the texture manager and remembers the returned location in CACHE. Any failure puts the source in
 * FAILED_TEXTURES, so later calls return null at once instead of reading the files again.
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

public final class FreezingMaskedIceTextureCache {
	private static final ResourceLocation ICE_TEXTURE = new ResourceLocation("minecraft", "textures/block/ice.png");
	/**
	 * Extra alpha factor out of 255 applied to every covered pixel, so the ice is drawn at about
	 * 57% of its combined alpha.
	 */
	private static final int ICE_OPACITY = 145;

	private static final Map<ResourceLocation, ResourceLocation> CACHE = new HashMap<>();
	private static final Set<ResourceLocation> FAILED_TEXTURES = new HashSet<>();

	private FreezingMaskedIceTextureCache() {
	}

	public static ResourceLocation get(ResourceLocation sourceTexture) {
		ResourceLocation cached = CACHE.get(sourceTexture);
		if (cached != null)
			return cached;
		if (FAILED_TEXTURES.contains(sourceTexture))
			return null;

		Minecraft minecraft = Minecraft.m_91087_();
		try (InputStream sourceStream = minecraft.m_91098_().m_215595_(sourceTexture);
				NativeImage sourceImage = NativeImage.m_85058_(sourceStream);
				InputStream iceStream = minecraft.m_91098_().m_215595_(ICE_TEXTURE);
				NativeImage iceImage = NativeImage.m_85058_(iceStream)) {
			// Clamping each size to at least 1 keeps the modulo steps below from dividing by zero.
			int width = Math.max(1, sourceImage.m_84982_());
			int height = Math.max(1, sourceImage.m_85084_());
			int iceWidth = Math.max(1, iceImage.m_84982_());
			int iceHeight = Math.max(1, iceImage.m_85084_());

			NativeImage maskedImage = new NativeImage(width, height, true);
			try {
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int sourceAlpha = Byte.toUnsignedInt(sourceImage.m_85087_(x, y));
						if (sourceAlpha == 0) {
							maskedImage.m_84988_(x, y, 0);
							continue;
						}

						// Ice is tiled by wrapping coordinates; a 64-wide source over 16-wide ice
						// maps x=37 to iceX=5.
						int iceX = x % iceWidth;
						int iceY = y % iceHeight;
						int icePixel = iceImage.m_84985_(iceX, iceY);
						int iceAlpha = Byte.toUnsignedInt(iceImage.m_85087_(iceX, iceY));
						// Alphas multiply as fractions of 255; source 255 and ice 200 give 200,
						// and the next line turns that into 200*145/255 = 113.
						int finalAlpha = sourceAlpha * iceAlpha / 255;
						finalAlpha = finalAlpha * ICE_OPACITY / 255;
						// Keeps the ice pixel's low 24 colour bits and replaces the top byte with
						// the computed alpha.
						int maskedPixel = (icePixel & 0x00FFFFFF) | (finalAlpha << 24);
						maskedImage.m_84988_(x, y, maskedPixel);
					}
				}

				DynamicTexture dynamicTexture = new DynamicTexture(maskedImage);
				ResourceLocation generatedLocation = minecraft.m_91097_().m_118490_("freezing_masked_ice", dynamicTexture);
				CACHE.put(sourceTexture, generatedLocation);
				return generatedLocation;
			} catch (RuntimeException exception) {
				// The image is closed only on failure; on success the DynamicTexture built from it
				// keeps it.
				maskedImage.close();
				throw exception;
			}
		} catch (Exception exception) {
			// Also catches the RuntimeException rethrown above, so a failed build is recorded and
			// never retried.
			FAILED_TEXTURES.add(sourceTexture);
			return null;
		}
	}
}
