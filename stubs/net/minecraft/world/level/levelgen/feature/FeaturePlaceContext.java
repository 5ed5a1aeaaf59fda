// Stand-in for net.minecraft.world.level.levelgen.feature.FeaturePlaceContext: members the mod calls, written from its calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Where and with what a feature is placed. */
public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final WorldGenLevel level;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;

    /**
     * Takes no chunk generator and no top-level feature, unlike Minecraft's constructor, which
     * takes both along with these four.
     */
    public FeaturePlaceContext(WorldGenLevel level, RandomSource random, BlockPos origin, FC config) {
        this.level = level;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public WorldGenLevel m_159774_() {
        return level;
    }

    public WorldGenLevel level() {
        return m_159774_();
    }

    public BlockPos m_159777_() {
        return origin;
    }

    public BlockPos origin() {
        return m_159777_();
    }

    public RandomSource m_225041_() {
        return random;
    }

    public RandomSource random() {
        return m_225041_();
    }

    public FC config() {
        return config;
    }
}
