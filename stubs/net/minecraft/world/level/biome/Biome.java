// Stand-in for net.minecraft.world.level.biome.Biome: members the mod calls, written from its calls.
package net.minecraft.world.level.biome;

/** A biome; the stand-in world is one temperate biome everywhere. */
public class Biome {
    /** The one biome of stand-in levels. */
    public static final Biome STAND_IN_PLAINS = new Biome(0.8F);

    private final float baseTemperature;

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public float m_47554_() {
        return baseTemperature;
    }

    public float getBaseTemperature() {
        return m_47554_();
    }
}
