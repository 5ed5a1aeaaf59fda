/*
 * Supplies two render types for armor outlines, each built anew on every call, with quad-mode
 * vertices and a buffer size of 512. They differ only in the texture (a caller-given mask or a
 * fixed white image) and in one state field, f_110139_ in the masked variant versus f_110134_ in
 * the solid one. Extending RenderType lets the builders name its state fields, such as f_173073_,
 * directly.
 */
package net.mcreator.themangonewadventmod.client.outline;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * 护甲外边框 RenderType。
 */
public class MangoArmorOutlineRenderType extends RenderType {

	/**
	 * Fixed white image used by the solid variant in place of a per-armor mask.
	 */
	private static final ResourceLocation WHITE_TEXTURE =
			new ResourceLocation("the_mango_new_advent_mod", "textures/item/outline_solid_white.png");

	private MangoArmorOutlineRenderType(String name,
			VertexFormat format,
			VertexFormat.Mode mode,
			int bufferSize,
			boolean affectsCrumbling,
			boolean sortOnUpload,
			Runnable setupState,
			Runnable clearState) {
		super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
	}

	/**
	 * 镂空外边框。
	 * 使用由护甲材质 alpha 生成的遮罩纹理。
	 */
	public static RenderType armorMaskedOutline(ResourceLocation maskTexture) {
		// The name is the same for every mask texture, so types built for different masks share
		// one name and differ only in their texture state.
		return RenderType.m_173215_(
				"mango_armor_alpha_mask_unshaded_outline",
				DefaultVertexFormat.f_85812_,
				VertexFormat.Mode.QUADS,
				512,
				true,
				false,
				RenderType.CompositeState.m_110628_()
						.m_173292_(f_173073_)
						.m_173290_(new RenderStateShard.TextureStateShard(maskTexture, false, false))
						.m_110685_(f_110139_)
						.m_110661_(f_110158_)
						.m_110671_(f_110152_)
						.m_110677_(f_110154_)
						.m_110663_(f_110113_)
						.m_110687_(f_110115_)
						.m_110691_(true));
	}

	/**
	 * 整体连续实心外边框，使用纯白纹理。
	 */
	public static RenderType armorSolidOutline() {
		// Takes no argument, so every call yields a type with the same texture and the same state.
		return RenderType.m_173215_(
				"mango_armor_solid_unshaded_outline",
				DefaultVertexFormat.f_85812_,
				VertexFormat.Mode.QUADS,
				512,
				true,
				false,
				RenderType.CompositeState.m_110628_()
						.m_173292_(f_173073_)
						.m_173290_(new RenderStateShard.TextureStateShard(WHITE_TEXTURE, false, false))
						.m_110685_(f_110134_)
						.m_110661_(f_110158_)
						.m_110671_(f_110152_)
						.m_110677_(f_110154_)
						.m_110663_(f_110113_)
						.m_110687_(f_110115_)
						.m_110691_(true));
	}
}
