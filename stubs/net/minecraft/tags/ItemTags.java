// Stand-in for net.minecraft.tags.ItemTags: members the mod calls, written from its calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla tag keys of this registry (members from data JSON / TagKey's built-in lists). */
public class ItemTags {
    public static TagKey<net.minecraft.world.item.Item> create(ResourceLocation id) { return TagKey.m_203882_(Registries.ITEM, id); }
    public static final TagKey<net.minecraft.world.item.Item> f_271207_ = create(new ResourceLocation("axes"));
    public static final TagKey<net.minecraft.world.item.Item> AXES = f_271207_;
    public static final TagKey<net.minecraft.world.item.Item> f_271360_ = create(new ResourceLocation("pickaxes"));
    public static final TagKey<net.minecraft.world.item.Item> PICKAXES = f_271360_;
}
