/*
 * Lets each gib entity name its own geometry and texture as full resource-location strings. It
 * falls back to the mod's gib files when a string is empty.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.GibEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gib 模型。按实体提供的 geo/texture 路径选择模型与贴图，路径为空时使用默认资源。
 */
public class GibModel extends GeoModel<GibEntity> {
	@Override
	public ResourceLocation getModelResource(GibEntity entity) {
		String geo = entity.getGeoPath();
		// An empty geo path selects the mod's default gib geometry. Any other value is used as
		// given.
		if (geo.isEmpty()) {
			return new ResourceLocation("the_mango_new_advent_mod", "geo/gib.geo.json");
		}
		// The one-argument ResourceLocation reads an optional "namespace:" prefix from the string.
		// Without one, it falls back to the minecraft namespace.
		return new ResourceLocation(geo);
	}

	@Override
	public ResourceLocation getTextureResource(GibEntity entity) {
		String tex = entity.getTexturePath();
		// An empty texture path selects textures/entities/gib.png in this mod.
		if (tex.isEmpty()) {
			return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/gib.png");
		}
		// 将 textures/entity/ 映射到本模组使用的 textures/entities/ 目录
		tex = tex.replace("textures/entity/", "textures/entities/");
		// For example, "modid:textures/entity/foo.png" becomes "modid:textures/entities/foo.png"
		// before it is parsed.
		return new ResourceLocation(tex);
	}

	@Override
	public ResourceLocation getAnimationResource(GibEntity entity) {
		// 不使用动画文件
		return null;
	}
}
