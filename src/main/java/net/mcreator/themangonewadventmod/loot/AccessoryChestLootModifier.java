/*
 * Adds at most two accessory items to vanilla chest loot as a Forge global loot modifier. doApply
 * reads the id of the loot table being rolled and switches on its string form. For each listed
 * chest table it calls addRandom once or twice with a chance and a pool of item names; other
 * tables and a missing id leave the loot as generated. addRandom makes one chance roll and one
 * uniform pick from the context's random source. It then builds an id in the mod's namespace,
 * looks it up in the item registry and appends one stack. The loot list is changed in place and
 * returned.
 */
package net.mcreator.themangonewadventmod.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no settings beyond the inherited loot conditions, so the pools and chances live only in
 * the switch below.
 */
public class AccessoryChestLootModifier extends LootModifier {


    // 定义编解码器
    public static final Codec<AccessoryChestLootModifier> CODEC = RecordCodecBuilder.create(instance ->
            codecStart(instance).apply(instance, AccessoryChestLootModifier::new)
    );

    /**
     * CODEC calls this with the conditions decoded by codecStart. LootModifier keeps them and
     * checks them before doApply runs.
     */
    public AccessoryChestLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // This is the table currently being rolled, which is why the cases below can name vanilla
        // chest tables.
        ResourceLocation tableId = context.getQueriedLootTableId();

        // With no table id there is nothing to match, so the loot is returned unchanged.
        if (tableId == null) {
            return generatedLoot;
        }

        // Matching the full namespaced string means a table must be named exactly. Any other
        // string hits no case and falls through to the return below.
        String table = tableId.toString();

        // 按战利品表添加饰品
        switch (table) {
            // One roll per call: below 0.75 adds one of seven names picked uniformly, so each name
            // lands in about 0.75 / 7 ≈ 10.7 percent of these chests.
            case "minecraft:chests/simple_dungeon" ->
                    addRandom(generatedLoot, context, 0.75f,
                            "stone_fist",
                            "iron_fist",
                            "stamina_stone",
                            "sliding_machine",
                            "heart_necklace",
                            "sweet_heart",
                            "medic_glove");

            case "minecraft:chests/abandoned_mineshaft" ->
                    addRandom(generatedLoot, context, 0.75f,
                            "iron_fist",
                            "stamina_stone",
                            "sliding_machine",
                            "throwing_axe_talisman",
                            "gunners_glove",
                            "heart_amulet",
                            "stone_fist");

            // Per-item odds depend on pool size: six names at 0.80 gives each about 13.3 percent.
            case "minecraft:chests/desert_pyramid" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "golden_fist",
                            "golden_necklace",
                            "golden_heart_necklace",
                            "hourglass",
                            "midas_hand",
                            "parry_mans_talisman");

            case "minecraft:chests/jungle_temple" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "red_caps_spring",
                            "heart_amulet",
                            "weakness_tracking_glasses",
                            "parry_mans_talisman",
                            "stamina_stone",
                            "throwing_axe_talisman");


            // Five names at 0.80 gives each name 16 percent.
            case "minecraft:chests/igloo_chest" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "frost_fist",
                            "heal_necklace",
                            "heart_necklace",
                            "sweet_heart",
                            "medic_glove");

            case "minecraft:chests/buried_treasure" ->
                    addRandom(generatedLoot, context, 0.85f,
                            "diamond_fist",
                            "diamond_necklace",
                            "golden_necklace",
                            "heart_amulet",
                            "sweet_heart",
                            "golden_heart_necklace");


            case "minecraft:chests/ruined_portal" ->
                    addRandom(generatedLoot, context, 0.75f,
                            "golden_fist",
                            "golden_necklace",
                            "midas_hand",
                            "piglin_ring",
                            "parry_mans_talisman");

            case "minecraft:chests/pillager_outpost" ->
                    addRandom(generatedLoot, context, 0.75f,
                            "throwing_axe_talisman",
                            "gunners_glove",
                            "parry_mans_talisman",
                            "iron_fist",
                            "medic_glove",
                            "sliding_machine");

            // Two calls make two independent rolls, so a chest gets zero, one or two accessories.
            // Both hit 0.9 × 0.2 = 18 percent of the time. Because the second pool repeats names
            // from the first, the same item can be added twice.
            case "minecraft:chests/woodland_mansion" -> {
                addRandom(generatedLoot, context, 0.9f, // 主池
                        "necklace_of_undying",
                        "glass_heart",
                        "weakness_tracking_glasses",
                        "hourglass",
                        "nightfarers_pendant",
                        "parry_mans_talisman",
                        "red_caps_spring",
                        "gnomes_hat",
                        "gnomes_cloth");

                // Four names at 0.2 gives each a 5 percent chance from this call alone.
                addRandom(generatedLoot, context, 0.2f, // 超稀有池
                        "necklace_of_undying",
                        "glass_heart",
                        "hourglass",
                        "nightfarers_pendant");
            }

            // At 0.65 with five names, each name comes out at 13 percent.
            case "minecraft:chests/shipwreck_supply" ->
                    addRandom(generatedLoot, context, 0.65f,
                            "medic_glove",
                            "mango_medi_box",
                            "sweet_heart",
                            "stamina_stone",
                            "heal_necklace");

            case "minecraft:chests/shipwreck_treasure" ->
                    addRandom(generatedLoot, context, 0.75f,
                            "diamond_necklace",
                            "golden_necklace",
                            "sweet_heart",
                            "heart_amulet",
                            "golden_heart_necklace");

            case "minecraft:chests/stronghold_corridor" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "middle_stamina_stone",
                            "parry_mans_talisman",
                            "heart_amulet",
                            "diamond_fist",
                            "weakness_tracking_glasses",
                            "nightfarers_pendant");

            case "minecraft:chests/stronghold_crossing" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "parry_mans_talisman",
                            "middle_stamina_stone",
                            "diamond_fist",
                            "diamond_necklace",
                            "hourglass",
                            "nightfarers_pendant");

            case "minecraft:chests/stronghold_library" ->
                    addRandom(generatedLoot, context, 0.85f,
                            "heart_amulet",
                            "weakness_tracking_glasses",
                            "hourglass",
                            "middle_stamina_stone",
                            "glass_heart",
                            "nightfarers_pendant");

            // Six names at 0.70 gives each about 11.7 percent.
            case "minecraft:chests/village/village_temple" ->
                    addRandom(generatedLoot, context, 0.70f,
                            "heart_necklace",
                            "heal_necklace",
                            "medic_glove",
                            "mango_medi_box",
                            "golden_heart_necklace",
                            "sweet_heart");

            case "minecraft:chests/village/village_weaponsmith" ->
                    addRandom(generatedLoot, context, 0.65f,
                            "stone_fist",
                            "iron_fist",
                            "golden_fist",
                            "diamond_fist",
                            "parry_mans_talisman");

            case "minecraft:chests/village/village_toolsmith" ->
                    addRandom(generatedLoot, context, 0.65f,
                            "stamina_stone",
                            "sliding_machine",
                            "throwing_axe_talisman",
                            "stone_fist",
                            "iron_fist");

            case "minecraft:chests/village/village_taiga_house" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "gnomes_hat",
                            "gnomes_cloth",
                            "frost_fist",
                            "sweet_heart",
                            "stamina_stone");

            // necklace_of_undying also sits in this pool, so it can come from nether fortresses as
            // well as the rarer tables below.
            case "minecraft:chests/nether_bridge" ->
                    addRandom(generatedLoot, context, 0.80f,
                            "golden_fist",
                            "golden_necklace",
                            "midas_hand",
                            "piglin_ring",
                            "parry_mans_talisman",
                            "necklace_of_undying");


            // Three bastion tables share this one case, pool and chance; 0.85 over seven names is
            // about 12.1 percent each.
            case "minecraft:chests/bastion_bridge",
                 "minecraft:chests/bastion_hoglin_stable",
                 "minecraft:chests/bastion_other" ->
                    addRandom(generatedLoot, context, 0.85f,
                            "piglin_ring",
                            "midas_hand",
                            "golden_fist",
                            "golden_necklace",
                            "throwing_axe_talisman",
                            "gunners_glove",
                            "parry_mans_talisman");

            // Rolls of 0.95 and 0.30 mean both pools add an item 28.5 percent of the time.
            case "minecraft:chests/bastion_treasure" -> {
                // 普通块
                addRandom(generatedLoot, context, 0.95f,
                        "netherite_fist",
                        "midas_hand",
                        "piglin_ring",
                        "necklace_of_undying",
                        "diamond_fist",
                        "diamond_necklace",
                        "glass_heart");

                // 超稀有块
                addRandom(generatedLoot, context, 0.30f,
                        "netherite_fist",
                        "midas_hand",
                        "piglin_ring",
                        "necklace_of_undying");
            }

            // Both rolls succeed 0.95 × 0.35 ≈ 33 percent of the time. Five names appear in both
            // pools, so duplicates are possible.
            case "minecraft:chests/ancient_city" -> {
                // 主池
                addRandom(generatedLoot, context, 0.95f,
                        "glass_heart",
                        "hourglass",
                        "nightfarers_pendant",
                        "weakness_tracking_glasses",
                        "necklace_of_undying",
                        "middle_stamina_stone",
                        "diamond_necklace",
                        "diamond_fist",
                        "parry_mans_talisman");

                // 超稀有池
                addRandom(generatedLoot, context, 0.35f,
                        "glass_heart",
                        "hourglass",
                        "nightfarers_pendant",
                        "necklace_of_undying",
                        "middle_stamina_stone");
            }

            // A single roll, unlike the main ancient_city table: five names at 0.85 gives each 17
            // percent.
            case "minecraft:chests/ancient_city_ice_box" ->
                    addRandom(generatedLoot, context, 0.85f,
                            "frost_fist",
                            "heal_necklace",
                            "sweet_heart",
                            "glass_heart",
                            "nightfarers_pendant");

            // The main pool has eleven names, about 8.6 percent each from the first roll. The rare
            // pool of five at 0.35 adds 7 percent each.
            case "minecraft:chests/end_city_treasure" -> {

                // 主池
                addRandom(generatedLoot, context, 0.95f,
                        "netherite_fist",
                        "diamond_fist",
                        "diamond_necklace",
                        "glass_heart",
                        "hourglass",
                        "nightfarers_pendant",
                        "middle_stamina_stone",
                        "weakness_tracking_glasses",
                        "necklace_of_undying",
                        "parry_mans_talisman",
                        "midas_hand");

                // 超稀有池
                addRandom(generatedLoot, context, 0.35f,
                        "netherite_fist",
                        "glass_heart",
                        "hourglass",
                        "nightfarers_pendant",
                        "necklace_of_undying");
            }


        }

        // Returns the same list that was passed in, with any added stacks at its end.
        return generatedLoot;
    }

    // 以给定概率从列表中随机添加一个物品
    private static void addRandom(ObjectArrayList<ItemStack> loot,
                                  LootContext context,
                                  float chance,
                                  String... items) {

        // An empty pool returns before any draw is taken. Otherwise the first draw is compared
        // with chance: with 0.75, a roll of 0.6 continues and 0.8 returns.
        if (items.length == 0 || context.m_230907_().m_188501_() >= chance) return;

        // The second draw, bounded by items.length, is used directly as an index, so each name is
        // equally likely. For simple_dungeon, an index of 3 gives heart_necklace.
        String selected = items[context.m_230907_().m_188503_(items.length)];
        // The namespace prefix turns heart_necklace into the_mango_new_advent_mod:heart_necklace.
        // A string that cannot form an id yields null and adds nothing.
        ResourceLocation loc = ResourceLocation.m_135820_("the_mango_new_advent_mod:" + selected);
        if (loc == null) {
            return;
        }
        // The result is compared with Items.f_41852_ below, and only a different item becomes a
        // stack. Each successful call therefore adds one stack of count one.
        Item item = BuiltInRegistries.f_257033_.m_7745_(loc);

        if (item != Items.f_41852_) {
            loot.add(new ItemStack(item));
        }
    }


    /**
     * Returns the same CODEC that AccessoryLootModifiers registers, which links this modifier to
     * its registered serializer.
     */
    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
