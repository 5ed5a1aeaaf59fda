// Stand-in for net.minecraft.world.level.levelgen.feature.Feature: members the mod calls, written from its calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Something generated into a level at a position (trees, patches). */
public abstract class Feature<FC extends FeatureConfiguration> {
    public Feature(Codec<FC> configCodec) {
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    public boolean place(FeaturePlaceContext<FC> context) {
        return m_142674_(context);
    }

    /** Places this feature at origin with config (the stand-in's way to run a feature). */
    public boolean place(FC config, WorldGenLevel level, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(level, level.m_213780_(), origin, config));
    }
}
