/*
 * Defines a single shared RenderType for outlines, built once in a static initializer and returned
 * by solidOutline. It samples the texture outline_solid_white.png from the mod's namespace.
 * Extending RenderType gives the initializer access to the inherited shard constants it passes to
 * the composite-state builder.
 */
package net.mcreator.themangonewadventmod.client.outline;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class MangoOutlineRenderType extends RenderType {

	private static final ResourceLocation WHITE_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/item/outline_solid_white.png");

	/**
	 * Built once at class load with QUADS mode and a 2048 buffer size, so every caller of
	 * solidOutline shares this instance.
	 */
	private static final RenderType SOLID_OUTLINE = RenderType.m_173215_("mango_outline_unshaded_solid", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 2048, true, false,
			RenderType.CompositeState.m_110628_().m_173292_(f_173073_)
					.m_173290_(new RenderStateShard.TextureStateShard(WHITE_TEXTURE, false, false))
					.m_110685_(f_110134_).m_110661_(f_110110_).m_110671_(f_110152_).m_110677_(f_110154_)
					.m_110663_(f_110113_).m_110687_(f_110115_).m_110691_(true));

	private MangoOutlineRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
	}

	/**
	 * Returns the same cached instance on each call.
	 */
	public static RenderType solidOutline() {
		return SOLID_OUTLINE;
	}
}
