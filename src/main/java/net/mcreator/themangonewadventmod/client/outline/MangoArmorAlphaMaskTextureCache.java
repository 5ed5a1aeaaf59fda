/*
 * Turns an armor texture into a white silhouette that keeps only the source alpha, registers it as
 * a dynamic texture under a derived id, and remembers the outcome per source, so each texture is
 * read and converted once. getMaskTexture is the entry point. When the resource is missing or any
 * step throws, the source id itself is handed back, and that fallback is cached as well, so a
 * failed texture is not retried.
 */
package net.mcreator.themangonewadventmod.client.outline;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

public class MangoArmorAlphaMaskTextureCache {
	/**
	 * Keyed by source id; each value is either a generated mask id or the source id when
	 * conversion failed.
	 */
	private static final Map<ResourceLocation, ResourceLocation> MASK_CACHE = new HashMap<>();

	public static ResourceLocation getMaskTexture(ResourceLocation originalTexture) {
		if (originalTexture == null)
			return null;

		ResourceLocation cached = MASK_CACHE.get(originalTexture);
		if (cached != null)
			return cached;

		ResourceLocation generated = createMaskTexture(originalTexture);
		MASK_CACHE.put(originalTexture, generated);
		return generated;
	}

	private static ResourceLocation createMaskTexture(ResourceLocation originalTexture) {
		try {
			Optional<Resource> optional = Minecraft.m_91087_().m_91098_().m_213713_(originalTexture);
			if (optional.isEmpty())
				return originalTexture;

			try (InputStream inputStream = optional.get().m_215507_(); NativeImage source = NativeImage.m_85058_(inputStream)) {

				int width = source.m_84982_();
				int height = source.m_85084_();

				NativeImage mask = new NativeImage(NativeImage.Format.RGBA, width, height, false);

				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int color = source.m_84985_(x, y);
						// Alpha sits in the top byte, and the unsigned shift isolates it; e.g.
						// 0x80336699 gives 128.
						int alpha = (color >>> 24) & 255;

						// 近乎透明的像素写成全透明；其他像素保留 alpha，颜色一律写成白色，
						// 这样无论原图是什么颜色，遮罩只反映轮廓形状。
						if (alpha <= 8) {
							mask.m_84988_(x, y, 0);
						} else {
							// Keeps alpha in the top byte and sets the other three bytes to 255;
							// for alpha 128 the written value is 0x80FFFFFF.
							mask.m_84988_(x, y, (alpha << 24) | 0x00FFFFFF);
						}
					}
				}

				// The id joins namespace and path; e.g. minecraft:textures/models/armor/x.png
				// becomes minecraft_textures_models_armor_x_png under the mask folder.
				ResourceLocation maskId = new ResourceLocation("the_mango_new_advent_mod",
						"dynamic_armor_outline_mask/" + sanitize(originalTexture.m_135827_() + "_" + originalTexture.m_135815_()));

				Minecraft.m_91087_().m_91097_().m_118495_(maskId, new DynamicTexture(mask));
				return maskId;
			}
		} catch (Throwable t) {
			return originalTexture;
		}
	}

	private static String sanitize(String value) {
		// Everything outside a-z, 0-9, underscore and hyphen ends up as an underscore.
		return value.toLowerCase().replace('\\', '/').replace('/', '_').replace(':', '_').replace('.', '_').replaceAll("[^a-z0-9_\\-]", "_");
	}
}
