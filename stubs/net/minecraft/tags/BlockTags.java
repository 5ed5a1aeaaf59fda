// Stand-in for net.minecraft.tags.BlockTags: members the mod calls, written from its calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla tag keys of this registry (members from data JSON / TagKey's built-in lists). */
public class BlockTags {
    /**
     * Tag keys are built the same way as in the game, but membership checks on them go through
     * this stub's TagKey, which has no loaded data packs behind it.
     */
    private static TagKey<net.minecraft.world.level.block.Block> tag(String id) { return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation(id)); }
    public static TagKey<net.minecraft.world.level.block.Block> create(ResourceLocation id) { return TagKey.m_203882_(Registries.BLOCK, id); }
    public static final TagKey<net.minecraft.world.level.block.Block> f_13029_ = tag("base_stone_nether");
    public static final TagKey<net.minecraft.world.level.block.Block> f_13035_ = tag("leaves");
    public static final TagKey<net.minecraft.world.level.block.Block> LEAVES = f_13035_;
    public static final TagKey<net.minecraft.world.level.block.Block> f_13061_ = tag("dirt");
    public static final TagKey<net.minecraft.world.level.block.Block> DIRT = f_13061_;
    public static final TagKey<net.minecraft.world.level.block.Block> f_13062_ = tag("sand");
    public static final TagKey<net.minecraft.world.level.block.Block> SAND = f_13062_;
    public static final TagKey<net.minecraft.world.level.block.Block> f_13073_ = tag("crops");
    public static final TagKey<net.minecraft.world.level.block.Block> CROPS = f_13073_;
    public static final TagKey<net.minecraft.world.level.block.Block> f_144266_ = tag("base_stone_overworld");
    /**
     * stone_ore_replaceables, mineable/shovel and lava_pool_stone_cannot_replace get no built-in
     * members in this stub, so they are empty unless matching JSON is on the class path.
     */
    public static final TagKey<net.minecraft.world.level.block.Block> f_144267_ = tag("stone_ore_replaceables");
    public static final TagKey<net.minecraft.world.level.block.Block> f_144274_ = tag("mineable/shovel");
    public static final TagKey<net.minecraft.world.level.block.Block> f_144284_ = tag("features_cannot_replace");
    public static final TagKey<net.minecraft.world.level.block.Block> f_144285_ = tag("lava_pool_stone_cannot_replace");
    public static final TagKey<net.minecraft.world.level.block.Block> LOGS = tag("logs");
}
