// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration: members the mod calls, written from its calls.
package net.minecraft.world.level.levelgen.feature.configurations;

/** The settings a feature is placed with. */
public interface FeatureConfiguration {
}
