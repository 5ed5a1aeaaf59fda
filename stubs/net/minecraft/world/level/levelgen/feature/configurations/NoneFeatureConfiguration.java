// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration: members the mod calls, written from its calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

/** No settings. */
public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
    public static final Codec<NoneFeatureConfiguration> f_67815_ = Codec.unit(() -> INSTANCE);
    public static final Codec<NoneFeatureConfiguration> CODEC = f_67815_;
}
