/*
 * Lists the seven ore types an Ore Creeper can have, each with texture name parts and a dust
 * color. The ordinal is the id stored in synced data and saves, so reordering the constants
 * changes the type of existing creepers.
 */
package net.mcreator.themangonewadventmod.entity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public enum OreCreeperVariant {
	GOLDEN("golden", "gold", 235, 157, 14),
	IRON("iron", "iron", 175, 142, 119),
	LAPIS("lapis", "lapis", 24, 85, 189),
	MANGO("mango", "mango", 255, 160, 0),
	REDSTONE("redstone", "redstone", 255, 0, 0),
	DIAMOND("diamond", "diamond", 30, 208, 214),
	EMERALD("emerald", "emerald", 0, 123, 24);

	private static final String MODID = "the_mango_new_advent_mod";

	private final String layerName;
	private final String fakeName;
	private final float r;
	private final float g;
	private final float b;

	/**
	 * Color channels are scaled from 0..255 to 0..1 for the dust vector; MANGO's 255, 160, 0
	 * becomes 1.0, about 0.627, 0.0.
	 */
	OreCreeperVariant(String layerName, String fakeName, int r, int g, int b) {
		this.layerName = layerName;
		this.fakeName = fakeName;
		this.r = r / 255.0F;
		this.g = g / 255.0F;
		this.b = b / 255.0F;
	}

	public ResourceLocation getLayerTexture() {
		return new ResourceLocation(MODID, "textures/entities/ore_creeper_" + this.layerName + ".png");
	}

	public ResourceLocation getFakeTexture() {
		return new ResourceLocation(MODID, "textures/block/fake_" + this.fakeName + "_ore.png");
	}

	public DustParticleOptions createDust(float size) {
		return new DustParticleOptions(new Vector3f(this.r, this.g, this.b), size);
	}

	/**
	 * Clamps instead of throwing, so any integer maps to some variant: -1 gives GOLDEN and 20
	 * gives EMERALD.
	 */
	public static OreCreeperVariant byId(int id) {
		OreCreeperVariant[] values = values();
		return values[Mth.m_14045_(id, 0, values.length - 1)];
	}
}
