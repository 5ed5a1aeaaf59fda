/*
 * Adds the mod's accessory items to chosen vanilla chest loot tables as each table loads. The
 * Forge bus calls onLootTableLoad once per loaded table. It drops tables that fail the namespace
 * check, matches the full table id against a fixed list, and passes each match one or more named
 * pools to addPool. addPool builds a pool from the given registry objects, gates it on a
 * random-chance condition, and appends it to the event's table unless a pool of that name is
 * already there. No state is kept between events; each decision comes only from the table id and
 * the constants in the switch.
 */
package net.mcreator.themangonewadventmod.loot;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AccessoryVanillaChestLootHandler {
/**
 * The private constructor stops instances from being made, since all behaviour is static.
 */
private AccessoryVanillaChestLootHandler() {
}

/**
 * Runs once for every loot table that loads. Tables missing from the switch are left exactly as
 * they were, and a listed table gets between one and three extra pools.
 */
@SubscribeEvent
public static void onLootTableLoad(LootTableLoadEvent event) {
ResourceLocation name = event.getName();
// Every case label below begins with "minecraft:", and any table whose m_135827_ value is not
// "minecraft" returns here before the string is built or the switch runs.
if (!"minecraft".equals(name.m_135827_())) {
return;
}

// The switch keys on the whole id string, so a table is handled only if its id matches a case
// label exactly; any near miss falls through to default.
String table = name.toString();
switch (table) {
// Each pool name is the key that addPool's duplicate guard checks inside this one table. Changing
// a name can therefore change whether a table that already holds a same-named pool still receives
// this one.
case "minecraft:chests/simple_dungeon" -> addPool(event, "mango_accessory_dungeon", 0.90F,
TheMangoNewAdventModModItems.STONE_FIST,
TheMangoNewAdventModModItems.IRON_FIST,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.STAMINA_STONE,
TheMangoNewAdventModModItems.HEART_NECKLACE,
TheMangoNewAdventModModItems.HEAL_NECKLACE,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.MEDIC_GLOVE,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.HEART_CRYSTAL,
TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN);
// Example: one pool of 14 entries behind a 0.95F chance, so the mineshaft chest gets one of these
// accessories on about 95 of every 100 fills.
case "minecraft:chests/abandoned_mineshaft" -> addPool(event, "mango_accessory_mineshaft", 0.95F,
TheMangoNewAdventModModItems.STONE_FIST,
TheMangoNewAdventModModItems.IRON_FIST,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.STAMINA_STONE,
TheMangoNewAdventModModItems.MIDDLE_STAMINA_STONE,
TheMangoNewAdventModModItems.MAGNET,
TheMangoNewAdventModModItems.MINERS_LANTERN,
TheMangoNewAdventModModItems.MINERS_RING,
TheMangoNewAdventModModItems.HEART_CRYSTAL,
TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN,
TheMangoNewAdventModModItems.GUNNERS_GLOVE,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES);
case "minecraft:chests/desert_pyramid" -> addPool(event, "mango_accessory_desert", 0.95F,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.GOLDEN_HEART_NECKLACE,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES);
case "minecraft:chests/jungle_temple" -> addPool(event, "mango_accessory_jungle", 0.95F,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES,
TheMangoNewAdventModModItems.STAMINA_STONE,
TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.GLASS_HEART);
case "minecraft:chests/igloo_chest" -> addPool(event, "mango_accessory_igloo", 0.95F,
TheMangoNewAdventModModItems.FROST_FIST,
TheMangoNewAdventModModItems.HEAL_NECKLACE,
TheMangoNewAdventModModItems.HEART_NECKLACE,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.MEDIC_GLOVE,
TheMangoNewAdventModModItems.MANGO_MEDI_BOX,
TheMangoNewAdventModModItems.GNOMES_HAT,
TheMangoNewAdventModModItems.GNOMES_CLOTH);
// A chance of 1.00F means the random-chance condition never filters this pool out, so every buried
// treasure chest gets one of the 7 listed items.
case "minecraft:chests/buried_treasure" -> addPool(event, "mango_accessory_buried_treasure", 1.00F,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.GOLDEN_HEART_NECKLACE,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.GLASS_HEART);
case "minecraft:chests/ruined_portal" -> addPool(event, "mango_accessory_ruined_portal", 0.95F,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.PIGLIN_RING,
TheMangoNewAdventModModItems.NETHERITE_FIST);
case "minecraft:chests/pillager_outpost" -> addPool(event, "mango_accessory_outpost", 0.95F,
TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN,
TheMangoNewAdventModModItems.GUNNERS_GLOVE,
TheMangoNewAdventModModItems.IRON_FIST,
TheMangoNewAdventModModItems.MEDIC_GLOVE,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES);
case "minecraft:chests/woodland_mansion" -> {
addPool(event, "mango_accessory_mansion", 1.00F,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.GLASS_HEART,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES,
TheMangoNewAdventModModItems.GNOMES_HAT,
TheMangoNewAdventModModItems.GNOMES_CLOTH,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE);
// NECKLACE_OF_UNDYING and GLASS_HEART are also in the main pool above, so one chest can hold them
// from both pools.
addPool(event, "mango_accessory_mansion_bonus", 0.45F,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.GLASS_HEART);
addPool(event, "mango_accessory_mansion_rare", 0.35F,
TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN,
TheMangoNewAdventModModItems.RED_CAPS_SPRING,
TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT,
TheMangoNewAdventModModItems.HOURGLASS);
}
// The three shipwreck ids share one case and one pool name. Each id is a separate load event with
// its own table, so each gets this pool once.
case "minecraft:chests/shipwreck_map", "minecraft:chests/shipwreck_supply", "minecraft:chests/shipwreck_treasure" -> addPool(event, "mango_accessory_shipwreck", 0.90F,
TheMangoNewAdventModModItems.MEDIC_GLOVE,
TheMangoNewAdventModModItems.MANGO_MEDI_BOX,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.STAMINA_STONE,
TheMangoNewAdventModModItems.HEAL_NECKLACE,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.GOLDEN_HEART_NECKLACE,
TheMangoNewAdventModModItems.ANGLER_HAT);
// The big and small ocean ruin tables share this list of 7 entries, handled the same way as the
// shipwreck group.
case "minecraft:chests/underwater_ruin_big", "minecraft:chests/underwater_ruin_small" -> addPool(event, "mango_accessory_ocean_ruin", 0.90F,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.HEAL_NECKLACE,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.FROST_FIST,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES,
TheMangoNewAdventModModItems.ANGLER_HAT);
// All three stronghold chest tables receive the same 8-entry pool at 0.95F.
case "minecraft:chests/stronghold_corridor", "minecraft:chests/stronghold_crossing", "minecraft:chests/stronghold_library" -> addPool(event, "mango_accessory_stronghold", 0.95F,
TheMangoNewAdventModModItems.MIDDLE_STAMINA_STONE,
TheMangoNewAdventModModItems.HEART_AMULET,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES,
TheMangoNewAdventModModItems.GLASS_HEART,
TheMangoNewAdventModModItems.HEART_CRYSTAL,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING);
// The 16 village chest ids share one 22-entry pool, the largest list here, at 0.90F.
case "minecraft:chests/village/village_armorer", "minecraft:chests/village/village_butcher", "minecraft:chests/village/village_cartographer", "minecraft:chests/village/village_desert_house", "minecraft:chests/village/village_fisher", "minecraft:chests/village/village_fletcher", "minecraft:chests/village/village_mason", "minecraft:chests/village/village_plains_house", "minecraft:chests/village/village_savanna_house", "minecraft:chests/village/village_shepherd", "minecraft:chests/village/village_snowy_house", "minecraft:chests/village/village_taiga_house", "minecraft:chests/village/village_tannery", "minecraft:chests/village/village_temple", "minecraft:chests/village/village_toolsmith", "minecraft:chests/village/village_weaponsmith" -> addPool(event, "mango_accessory_village", 0.90F,
TheMangoNewAdventModModItems.STONE_FIST,
TheMangoNewAdventModModItems.IRON_FIST,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.STAMINA_STONE,
TheMangoNewAdventModModItems.HEART_NECKLACE,
TheMangoNewAdventModModItems.GOLDEN_HEART_NECKLACE,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.HEAL_NECKLACE,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.MEDIC_GLOVE,
TheMangoNewAdventModModItems.MANGO_MEDI_BOX,
TheMangoNewAdventModModItems.GUNNERS_GLOVE,
TheMangoNewAdventModModItems.FROST_FIST,
TheMangoNewAdventModModItems.GNOMES_HAT,
TheMangoNewAdventModModItems.GNOMES_CLOTH,
TheMangoNewAdventModModItems.MAGNET,
TheMangoNewAdventModModItems.MINERS_RING,
TheMangoNewAdventModModItems.HEART_CRYSTAL,
TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN,
TheMangoNewAdventModModItems.HEART_AMULET);
case "minecraft:chests/nether_bridge" -> addPool(event, "mango_accessory_nether_fortress", 0.95F,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.PIGLIN_RING,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.GLASS_HEART);
// The general bastion case leaves out bastion_treasure, which has its own case below and does not
// receive this pool.
case "minecraft:chests/bastion_bridge", "minecraft:chests/bastion_hoglin_stable", "minecraft:chests/bastion_other" -> addPool(event, "mango_accessory_bastion", 0.95F,
TheMangoNewAdventModModItems.PIGLIN_RING,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.GOLDEN_FIST,
TheMangoNewAdventModModItems.GOLDEN_NECKLACE,
TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN,
TheMangoNewAdventModModItems.GUNNERS_GLOVE,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE);
// bastion_treasure gets a pool that always passes, a 0.50F bonus pool that repeats four of its
// items, and a 0.35F rare pool of 2 items.
case "minecraft:chests/bastion_treasure" -> {
addPool(event, "mango_accessory_bastion_treasure", 1.00F,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.PIGLIN_RING,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.GLASS_HEART);
addPool(event, "mango_accessory_bastion_treasure_bonus", 0.50F,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.PIGLIN_RING,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING);
addPool(event, "mango_accessory_bastion_treasure_rare", 0.35F,
TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN,
TheMangoNewAdventModModItems.SLIDING_MACHINE);
}
// The ancient_city id matches only itself, so ancient_city_ice_box falls to its own case below and
// does not receive these three pools.
case "minecraft:chests/ancient_city" -> {
addPool(event, "mango_accessory_ancient_city", 1.00F,
TheMangoNewAdventModModItems.GLASS_HEART,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.MIDDLE_STAMINA_STONE,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.MIDAS_HAND);
addPool(event, "mango_accessory_ancient_city_bonus", 0.50F,
TheMangoNewAdventModModItems.GLASS_HEART,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.MIDDLE_STAMINA_STONE);
// This rare pool has 5 entries behind a 0.45F chance, so each passing roll adds one of those five.
addPool(event, "mango_accessory_ancient_city_rare", 0.45F,
TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT,
TheMangoNewAdventModModItems.SLIDING_MACHINE,
TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN,
TheMangoNewAdventModModItems.HOURGLASS,
TheMangoNewAdventModModItems.SOUL_LANTEN);
}
case "minecraft:chests/ancient_city_ice_box" -> addPool(event, "mango_accessory_ancient_ice", 1.00F,
TheMangoNewAdventModModItems.FROST_FIST,
TheMangoNewAdventModModItems.HEAL_NECKLACE,
TheMangoNewAdventModModItems.SWEET_HEART,
TheMangoNewAdventModModItems.GLASS_HEART);
// The end city table gets three pools: one that always passes with 10 entries, then bonus and rare
// pools at 0.50F each.
case "minecraft:chests/end_city_treasure" -> {
addPool(event, "mango_accessory_end_city", 1.00F,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.DIAMOND_FIST,
TheMangoNewAdventModModItems.DIAMOND_NECKLACE,
TheMangoNewAdventModModItems.GLASS_HEART,
TheMangoNewAdventModModItems.MIDDLE_STAMINA_STONE,
TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.MIDAS_HAND,
TheMangoNewAdventModModItems.PIGLIN_RING,
TheMangoNewAdventModModItems.GUNNERS_GLOVE);
addPool(event, "mango_accessory_end_city_bonus", 0.50F,
TheMangoNewAdventModModItems.NETHERITE_FIST,
TheMangoNewAdventModModItems.GLASS_HEART,
TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING,
TheMangoNewAdventModModItems.MIDAS_HAND);
addPool(event, "mango_accessory_end_city_rare", 0.50F,
TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN,
TheMangoNewAdventModModItems.RED_CAPS_SPRING,
TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT,
TheMangoNewAdventModModItems.SLIDING_MACHINE,
TheMangoNewAdventModModItems.HOURGLASS);
}
// Any other table id ends up here and is left unchanged.
default -> {
}
}
}

@SafeVarargs
private static void addPool(LootTableLoadEvent event, String poolName, float chance, RegistryObject<? extends Item>... items) {
// With no items the pool would be empty, so nothing is added. If the table already holds a pool
// with this name, the call returns, which keeps a repeated call or event from adding the same pool
// twice.
if (items.length == 0 || event.getTable().getPool(poolName) != null) {
return;
}

// The pool takes its name from poolName, a constant 1.0 value, and a random-chance condition built
// from chance, which decides whether the pool contributes anything to a given chest.
LootPool.Builder pool = LootPool.m_79043_()
.name(poolName)
.m_165133_(ConstantValue.m_165692_(1.0F))
.m_79080_(LootItemRandomChanceCondition.m_81927_(chance));
// Items are added in argument order, and each entry is built the same way with the argument 1.
for (RegistryObject<? extends Item> item : items) {
// item.get() looks up each registry object when the table loads, so every listed item must already
// be registered by then.
pool.m_79076_(LootItem.m_79579_((ItemLike) item.get()).m_79707_(1));
}
// The finished pool goes into the event's own table, so the change applies to that table directly
// and nothing is returned.
event.getTable().addPool(pool.m_79082_());
}
}
