// Stand-in for net.minecraft.tags.FluidTags: members the mod calls, written from its calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla tag keys of this registry (members from data JSON / TagKey's built-in lists). */
public class FluidTags {
    private static TagKey<net.minecraft.world.level.material.Fluid> tag(String id) { return TagKey.m_203882_(net.minecraft.resources.ResourceKey.m_135788_(new ResourceLocation("fluid")), new ResourceLocation(id)); }
    public static final TagKey<net.minecraft.world.level.material.Fluid> f_13131_ = tag("water");
    public static final TagKey<net.minecraft.world.level.material.Fluid> WATER = f_13131_;
    public static final TagKey<net.minecraft.world.level.material.Fluid> f_13132_ = tag("lava");
    public static final TagKey<net.minecraft.world.level.material.Fluid> LAVA = f_13132_;
}
