/*
 * Declares every block the mod adds and hands them to Forge's block registry, plus one client-only
 * hook for block tinting. Each public constant pairs a lowercase registry path with a supplier
 * that builds the block class. The shared REGISTRY holds those suppliers and runs them later, in
 * the order they were added, when Forge fires the block registry event. Other code reaches a block
 * through its constant's get() once that event has passed. The nested handler runs only on the
 * physical client and passes the block color event to the short dry grass block.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.block.AppleUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.AquaBlockBlock;
import net.mcreator.themangonewadventmod.block.AquaSandBlock;
import net.mcreator.themangonewadventmod.block.BananaPeelBlockBlock;
import net.mcreator.themangonewadventmod.block.BananaUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.BoneStickBlock;
import net.mcreator.themangonewadventmod.block.BronzeBlockBlock;
import net.mcreator.themangonewadventmod.block.CactusFlowerBlock;
import net.mcreator.themangonewadventmod.block.ChorusFruitUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.CoconutblockBlock;
import net.mcreator.themangonewadventmod.block.CopperChestBlock;
import net.mcreator.themangonewadventmod.block.CopperLighterBlock;
import net.mcreator.themangonewadventmod.block.CreakingHeartBlock;
import net.mcreator.themangonewadventmod.block.DeepslateHersheyOreBlock;
import net.mcreator.themangonewadventmod.block.DeepslateKorasOreBlock;
import net.mcreator.themangonewadventmod.block.DeepslateMagtiumOreBlock;
import net.mcreator.themangonewadventmod.block.DeepslateMangoOreBlock;
import net.mcreator.themangonewadventmod.block.DeepslateOpalOreBlock;
import net.mcreator.themangonewadventmod.block.DulquariumBlockBlock;
import net.mcreator.themangonewadventmod.block.DulquariumFryingPanPlaceBlock;
import net.mcreator.themangonewadventmod.block.DulquariumSandstoneOreBlock;
import net.mcreator.themangonewadventmod.block.EyeblossomBlock;
import net.mcreator.themangonewadventmod.block.EyesBlock;
import net.mcreator.themangonewadventmod.block.FleshBlockBlock;
import net.mcreator.themangonewadventmod.block.FleshGrassBlock;
import net.mcreator.themangonewadventmod.block.FleshMeatBlockBlock;
import net.mcreator.themangonewadventmod.block.FleshSlabBlock;
import net.mcreator.themangonewadventmod.block.FleshVineBlock;
import net.mcreator.themangonewadventmod.block.GlowBerriesUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.GnomeIngotBlockBlock;
import net.mcreator.themangonewadventmod.block.GoldenTeethBlockBlock;
import net.mcreator.themangonewadventmod.block.HeavyCoreBlock;
import net.mcreator.themangonewadventmod.block.HersheyOreBlock;
import net.mcreator.themangonewadventmod.block.HookEastBlockBlock;
import net.mcreator.themangonewadventmod.block.HookNouthBlockBlock;
import net.mcreator.themangonewadventmod.block.HookSouthBlockBlock;
import net.mcreator.themangonewadventmod.block.HookUpBlockBlock;
import net.mcreator.themangonewadventmod.block.HookWastBlockBlock;
import net.mcreator.themangonewadventmod.block.KiwiUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.KorasOreBlock;
import net.mcreator.themangonewadventmod.block.LeadBlockBlock;
import net.mcreator.themangonewadventmod.block.LeadOreBlock;
import net.mcreator.themangonewadventmod.block.MagtiumOreBlock;
import net.mcreator.themangonewadventmod.block.MangoBlockBlock;
import net.mcreator.themangonewadventmod.block.MangoIngotBlockBlock;
import net.mcreator.themangonewadventmod.block.MangoOreBlock;
import net.mcreator.themangonewadventmod.block.MangoUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.MangosteenUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.MelonUgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.MysteriousTotemIngotBlockBlock;
import net.mcreator.themangonewadventmod.block.NetherTungstenOreBlock;
import net.mcreator.themangonewadventmod.block.OpalBlockBlock;
import net.mcreator.themangonewadventmod.block.OpalOreBlock;
import net.mcreator.themangonewadventmod.block.OpenEyeblossomBlock;
import net.mcreator.themangonewadventmod.block.OrdinaryMangoBlockBlock;
import net.mcreator.themangonewadventmod.block.OxidationFireBlock;
import net.mcreator.themangonewadventmod.block.PaleHangingMossBlock;
import net.mcreator.themangonewadventmod.block.PaleMossBlockBlock;
import net.mcreator.themangonewadventmod.block.PaleMossCarpetBlock;
import net.mcreator.themangonewadventmod.block.PaleOakButtonBlock;
import net.mcreator.themangonewadventmod.block.PaleOakDoorBlock;
import net.mcreator.themangonewadventmod.block.PaleOakFenceBlock;
import net.mcreator.themangonewadventmod.block.PaleOakFenceGateBlock;
import net.mcreator.themangonewadventmod.block.PaleOakLeavesBlock;
import net.mcreator.themangonewadventmod.block.PaleOakLogBlock;
import net.mcreator.themangonewadventmod.block.PaleOakPlanksBlock;
import net.mcreator.themangonewadventmod.block.PaleOakPressurePlateBlock;
import net.mcreator.themangonewadventmod.block.PaleOakSlabBlock;
import net.mcreator.themangonewadventmod.block.PaleOakStairsBlock;
import net.mcreator.themangonewadventmod.block.PaleOakTrapdoorBlock;
import net.mcreator.themangonewadventmod.block.PaleOakWoodBlock;
import net.mcreator.themangonewadventmod.block.PalmLeavesBlock;
import net.mcreator.themangonewadventmod.block.PalmPlankBlock;
import net.mcreator.themangonewadventmod.block.PalmPlankFenceBlock;
import net.mcreator.themangonewadventmod.block.PalmPlankSlabBlock;
import net.mcreator.themangonewadventmod.block.PalmPlankStairsBlock;
import net.mcreator.themangonewadventmod.block.PalmTreelogBlock;
import net.mcreator.themangonewadventmod.block.PottedEyeblossomBlock;
import net.mcreator.themangonewadventmod.block.PottedOpenEyeblossomBlock;
import net.mcreator.themangonewadventmod.block.RawLeadBlockBlock;
import net.mcreator.themangonewadventmod.block.ResinClumpBlock;
import net.mcreator.themangonewadventmod.block.RoseGoldBlockBlock;
import net.mcreator.themangonewadventmod.block.RubyBlockBlock;
import net.mcreator.themangonewadventmod.block.SapphireBlockBlock;
import net.mcreator.themangonewadventmod.block.SapphireOreBlock;
import net.mcreator.themangonewadventmod.block.ShortDryGrassBlock;
import net.mcreator.themangonewadventmod.block.SilverOreBlock;
import net.mcreator.themangonewadventmod.block.SmithingAnvilBlock;
import net.mcreator.themangonewadventmod.block.SolidChiseledPurpurPillarBlock;
import net.mcreator.themangonewadventmod.block.SolidPurpurBrickBlock;
import net.mcreator.themangonewadventmod.block.SolidPurpurPillarBlock;
import net.mcreator.themangonewadventmod.block.SolidPurpurTilesBlock;
import net.mcreator.themangonewadventmod.block.SolidchiseledPurpurBlockBlock;
import net.mcreator.themangonewadventmod.block.SteelBlockBlock;
import net.mcreator.themangonewadventmod.block.StrippedPaleOakLogBlock;
import net.mcreator.themangonewadventmod.block.StrippedPaleOakWoodBlock;
import net.mcreator.themangonewadventmod.block.SulfurBlockBlock;
import net.mcreator.themangonewadventmod.block.TallDryGrassBlock;
import net.mcreator.themangonewadventmod.block.TeethblockBlock;
import net.mcreator.themangonewadventmod.block.TestPedestalBlockBlock;
import net.mcreator.themangonewadventmod.block.TinBlockBlock;
import net.mcreator.themangonewadventmod.block.TinOreBlock;
import net.mcreator.themangonewadventmod.block.TinyCactusBlock;
import net.mcreator.themangonewadventmod.block.TinyCactusFlowerBlock;
import net.mcreator.themangonewadventmod.block.TomatoUgiumJuicerBlock;
import net.mcreator.themangonewadventmod.block.TungstenBlockBlock;
import net.mcreator.themangonewadventmod.block.UgiumBlockBlock;
import net.mcreator.themangonewadventmod.block.UgiumJuicerBlockBlock;
import net.mcreator.themangonewadventmod.block.UgiumOreBlock;
import net.mcreator.themangonewadventmod.block.UraniumBlockBlock;
import net.mcreator.themangonewadventmod.block.ZinkBlockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state: the deferred register and one handle per block. No block is built here.
 * Calling get() on any constant before the block registry event has run throws, so code that reads
 * these constants must run after registration, for example in later setup events or during
 * gameplay.
 */
public class TheMangoNewAdventModModBlocks {
	/**
	 * Bound to the block registry under the namespace the_mango_new_advent_mod, which is put in
	 * front of every path below, so "steel_block" ends up as the_mango_new_advent_mod:steel_block.
	 * It has to be declared before the constants because static fields initialize top to bottom
	 * and each one below calls register on it. The entries only reach the game once this register
	 * is attached to the mod event bus. Once the block registry event has fired, further register
	 * calls throw.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "the_mango_new_advent_mod");
	/**
	 * Each path must be a valid resource location path (lowercase letters, digits, underscore,
	 * hyphen, dot, slash) and unique within this register, since DeferredRegister throws when the
	 * same path is added twice. The lambda is only stored at this point, so the
	 * SolidPurpurTilesBlock constructor runs during the registry event, not when this class loads.
	 */
	public static final RegistryObject<Block> SOLID_PURPUR_TILES = REGISTRY.register("solid_purpur_tiles", () -> new SolidPurpurTilesBlock());
	public static final RegistryObject<Block> SOLID_PURPUR_BRICK = REGISTRY.register("solid_purpur_brick", () -> new SolidPurpurBrickBlock());
	public static final RegistryObject<Block> SOLID_PURPUR_PILLAR = REGISTRY.register("solid_purpur_pillar", () -> new SolidPurpurPillarBlock());
	public static final RegistryObject<Block> SOLID_CHISELED_PURPUR_PILLAR = REGISTRY.register("solid_chiseled_purpur_pillar", () -> new SolidChiseledPurpurPillarBlock());
	public static final RegistryObject<Block> SOLIDCHISELED_PURPUR_BLOCK = REGISTRY.register("solidchiseled_purpur_block", () -> new SolidchiseledPurpurBlockBlock());
	/**
	 * Registry paths are the ids written into saved chunks. If a path such as steel_block is
	 * renamed, blocks already saved under the old id no longer resolve to this block.
	 */
	public static final RegistryObject<Block> STEEL_BLOCK = REGISTRY.register("steel_block", () -> new SteelBlockBlock());
	public static final RegistryObject<Block> AQUA_BLOCK = REGISTRY.register("aqua_block", () -> new AquaBlockBlock());
	public static final RegistryObject<Block> AQUA_SAND = REGISTRY.register("aqua_sand", () -> new AquaSandBlock());
	/**
	 * An ore and its deepslate form are separate entries with their own paths, for example
	 * mango_ore here and deepslate_mango_ore below. A RegistryObject refers to exactly one
	 * registered block, so each form needs its own constant.
	 */
	public static final RegistryObject<Block> MANGO_ORE = REGISTRY.register("mango_ore", () -> new MangoOreBlock());
	public static final RegistryObject<Block> PALM_TREELOG = REGISTRY.register("palm_treelog", () -> new PalmTreelogBlock());
	public static final RegistryObject<Block> PALM_LEAVES = REGISTRY.register("palm_leaves", () -> new PalmLeavesBlock());
	public static final RegistryObject<Block> COCONUTBLOCK = REGISTRY.register("coconutblock", () -> new CoconutblockBlock());
	public static final RegistryObject<Block> PALM_PLANK = REGISTRY.register("palm_plank", () -> new PalmPlankBlock());
	/**
	 * Suppliers run in the order they were added. If PalmPlankStairsBlock's constructor reads
	 * PALM_PLANK.get(), that works only because palm_plank is registered above it. Moving an entry
	 * above one its constructor depends on would make that get() throw during registration.
	 */
	public static final RegistryObject<Block> PALM_PLANK_STAIRS = REGISTRY.register("palm_plank_stairs", () -> new PalmPlankStairsBlock());
	public static final RegistryObject<Block> PALM_PLANK_SLAB = REGISTRY.register("palm_plank_slab", () -> new PalmPlankSlabBlock());
	public static final RegistryObject<Block> PALM_PLANK_FENCE = REGISTRY.register("palm_plank_fence", () -> new PalmPlankFenceBlock());
	public static final RegistryObject<Block> MANGO_BLOCK = REGISTRY.register("mango_block", () -> new MangoBlockBlock());
	public static final RegistryObject<Block> ORDINARY_MANGO_BLOCK = REGISTRY.register("ordinary_mango_block", () -> new OrdinaryMangoBlockBlock());
	public static final RegistryObject<Block> DEEPSLATE_MANGO_ORE = REGISTRY.register("deepslate_mango_ore", () -> new DeepslateMangoOreBlock());
	public static final RegistryObject<Block> TEST_PEDESTAL_BLOCK = REGISTRY.register("test_pedestal_block", () -> new TestPedestalBlockBlock());
	public static final RegistryObject<Block> DULQUARIUM_SANDSTONE_ORE = REGISTRY.register("dulquarium_sandstone_ore", () -> new DulquariumSandstoneOreBlock());
	public static final RegistryObject<Block> DULQUARIUM_BLOCK = REGISTRY.register("dulquarium_block", () -> new DulquariumBlockBlock());
	public static final RegistryObject<Block> SMITHING_ANVIL = REGISTRY.register("smithing_anvil", () -> new SmithingAnvilBlock());
	public static final RegistryObject<Block> MAGTIUM_ORE = REGISTRY.register("magtium_ore", () -> new MagtiumOreBlock());
	public static final RegistryObject<Block> DEEPSLATE_MAGTIUM_ORE = REGISTRY.register("deepslate_magtium_ore", () -> new DeepslateMagtiumOreBlock());
	public static final RegistryObject<Block> TIN_ORE = REGISTRY.register("tin_ore", () -> new TinOreBlock());
	public static final RegistryObject<Block> RUBY_BLOCK = REGISTRY.register("ruby_block", () -> new RubyBlockBlock());
	public static final RegistryObject<Block> MANGO_INGOT_BLOCK = REGISTRY.register("mango_ingot_block", () -> new MangoIngotBlockBlock());
	public static final RegistryObject<Block> KORAS_ORE = REGISTRY.register("koras_ore", () -> new KorasOreBlock());
	public static final RegistryObject<Block> DEEPSLATE_KORAS_ORE = REGISTRY.register("deepslate_koras_ore", () -> new DeepslateKorasOreBlock());
	public static final RegistryObject<Block> HERSHEY_ORE = REGISTRY.register("hershey_ore", () -> new HersheyOreBlock());
	public static final RegistryObject<Block> DEEPSLATE_HERSHEY_ORE = REGISTRY.register("deepslate_hershey_ore", () -> new DeepslateHersheyOreBlock());
	public static final RegistryObject<Block> SILVER_ORE = REGISTRY.register("silver_ore", () -> new SilverOreBlock());
	/**
	 * The five hook entries are five distinct registry ids, one per path. Code that needs to
	 * recognise any hook block by identity therefore has to compare against all five constants.
	 */
	public static final RegistryObject<Block> HOOK_UP_BLOCK = REGISTRY.register("hook_up_block", () -> new HookUpBlockBlock());
	public static final RegistryObject<Block> HOOK_EAST_BLOCK = REGISTRY.register("hook_east_block", () -> new HookEastBlockBlock());
	public static final RegistryObject<Block> HOOK_WAST_BLOCK = REGISTRY.register("hook_wast_block", () -> new HookWastBlockBlock());
	public static final RegistryObject<Block> HOOK_NOUTH_BLOCK = REGISTRY.register("hook_nouth_block", () -> new HookNouthBlockBlock());
	public static final RegistryObject<Block> HOOK_SOUTH_BLOCK = REGISTRY.register("hook_south_block", () -> new HookSouthBlockBlock());
	public static final RegistryObject<Block> SAPPHIRE_BLOCK = REGISTRY.register("sapphire_block", () -> new SapphireBlockBlock());
	public static final RegistryObject<Block> UGIUM_ORE = REGISTRY.register("ugium_ore", () -> new UgiumOreBlock());
	/**
	 * Like every entry, heavy_core exists only as a handle until registration. Comparing a placed
	 * block to HEAVY_CORE.get() is valid only after the registry event.
	 */
	public static final RegistryObject<Block> HEAVY_CORE = REGISTRY.register("heavy_core", () -> new HeavyCoreBlock());
	public static final RegistryObject<Block> OXIDATION_FIRE = REGISTRY.register("oxidation_fire", () -> new OxidationFireBlock());
	public static final RegistryObject<Block> COPPER_LIGHTER = REGISTRY.register("copper_lighter", () -> new CopperLighterBlock());
	public static final RegistryObject<Block> SAPPHIRE_ORE = REGISTRY.register("sapphire_ore", () -> new SapphireOreBlock());
	/**
	 * The id here is dulquarium_frying_pan_place, separate from dulquarium_block above. Anything
	 * that places or checks this block must use this constant, not the other one.
	 */
	public static final RegistryObject<Block> DULQUARIUM_FRYING_PAN_PLACE = REGISTRY.register("dulquarium_frying_pan_place", () -> new DulquariumFryingPanPlaceBlock());
	public static final RegistryObject<Block> COPPER_CHEST = REGISTRY.register("copper_chest", () -> new CopperChestBlock());
	public static final RegistryObject<Block> FLESH_BLOCK = REGISTRY.register("flesh_block", () -> new FleshBlockBlock());
	public static final RegistryObject<Block> FLESH_VINE = REGISTRY.register("flesh_vine", () -> new FleshVineBlock());
	public static final RegistryObject<Block> FLESH_MEAT_BLOCK = REGISTRY.register("flesh_meat_block", () -> new FleshMeatBlockBlock());
	/**
	 * Paths are used exactly as written. teethblock and coconutblock have no underscore before
	 * "block", unlike golden_teeth_block, and each constant mirrors its path. Lookups by id string
	 * must match these spellings.
	 */
	public static final RegistryObject<Block> TEETHBLOCK = REGISTRY.register("teethblock", () -> new TeethblockBlock());
	public static final RegistryObject<Block> EYES = REGISTRY.register("eyes", () -> new EyesBlock());
	public static final RegistryObject<Block> GOLDEN_TEETH_BLOCK = REGISTRY.register("golden_teeth_block", () -> new GoldenTeethBlockBlock());
	public static final RegistryObject<Block> FLESH_GRASS = REGISTRY.register("flesh_grass", () -> new FleshGrassBlock());
	public static final RegistryObject<Block> BONE_STICK = REGISTRY.register("bone_stick", () -> new BoneStickBlock());
	public static final RegistryObject<Block> FLESH_SLAB = REGISTRY.register("flesh_slab", () -> new FleshSlabBlock());
	public static final RegistryObject<Block> LEAD_ORE = REGISTRY.register("lead_ore", () -> new LeadOreBlock());
	public static final RegistryObject<Block> LEAD_BLOCK = REGISTRY.register("lead_block", () -> new LeadBlockBlock());
	public static final RegistryObject<Block> RAW_LEAD_BLOCK = REGISTRY.register("raw_lead_block", () -> new RawLeadBlockBlock());
	public static final RegistryObject<Block> SULFUR_BLOCK = REGISTRY.register("sulfur_block", () -> new SulfurBlockBlock());
	public static final RegistryObject<Block> NETHER_TUNGSTEN_ORE = REGISTRY.register("nether_tungsten_ore", () -> new NetherTungstenOreBlock());
	/**
	 * The pale oak entries from here down to stripped_pale_oak_wood are each registered on their
	 * own. Nothing in this file links a log to its stripped form or a plank to its stairs; any
	 * such link would be inside those block classes.
	 */
	public static final RegistryObject<Block> PALE_OAK_LOG = REGISTRY.register("pale_oak_log", () -> new PaleOakLogBlock());
	public static final RegistryObject<Block> PALE_OAK_LEAVES = REGISTRY.register("pale_oak_leaves", () -> new PaleOakLeavesBlock());
	public static final RegistryObject<Block> PALE_HANGING_MOSS = REGISTRY.register("pale_hanging_moss", () -> new PaleHangingMossBlock());
	public static final RegistryObject<Block> RESIN_CLUMP = REGISTRY.register("resin_clump", () -> new ResinClumpBlock());
	public static final RegistryObject<Block> CREAKING_HEART = REGISTRY.register("creaking_heart", () -> new CreakingHeartBlock());
	public static final RegistryObject<Block> PALE_OAK_PLANKS = REGISTRY.register("pale_oak_planks", () -> new PaleOakPlanksBlock());
	public static final RegistryObject<Block> PALE_OAK_STAIRS = REGISTRY.register("pale_oak_stairs", () -> new PaleOakStairsBlock());
	public static final RegistryObject<Block> PALE_OAK_SLAB = REGISTRY.register("pale_oak_slab", () -> new PaleOakSlabBlock());
	public static final RegistryObject<Block> PALE_OAK_FENCE = REGISTRY.register("pale_oak_fence", () -> new PaleOakFenceBlock());
	public static final RegistryObject<Block> PALE_OAK_FENCE_GATE = REGISTRY.register("pale_oak_fence_gate", () -> new PaleOakFenceGateBlock());
	public static final RegistryObject<Block> PALE_OAK_PRESSURE_PLATE = REGISTRY.register("pale_oak_pressure_plate", () -> new PaleOakPressurePlateBlock());
	public static final RegistryObject<Block> PALE_OAK_BUTTON = REGISTRY.register("pale_oak_button", () -> new PaleOakButtonBlock());
	public static final RegistryObject<Block> PALE_OAK_TRAPDOOR = REGISTRY.register("pale_oak_trapdoor", () -> new PaleOakTrapdoorBlock());
	public static final RegistryObject<Block> PALE_OAK_DOOR = REGISTRY.register("pale_oak_door", () -> new PaleOakDoorBlock());
	public static final RegistryObject<Block> PALE_OAK_WOOD = REGISTRY.register("pale_oak_wood", () -> new PaleOakWoodBlock());
	/**
	 * The stripped log and stripped wood have their own ids. Any conversion from pale_oak_log or
	 * pale_oak_wood to these in the world is a swap between different blocks, not a change of
	 * block state.
	 */
	public static final RegistryObject<Block> STRIPPED_PALE_OAK_LOG = REGISTRY.register("stripped_pale_oak_log", () -> new StrippedPaleOakLogBlock());
	public static final RegistryObject<Block> STRIPPED_PALE_OAK_WOOD = REGISTRY.register("stripped_pale_oak_wood", () -> new StrippedPaleOakWoodBlock());
	public static final RegistryObject<Block> PALE_MOSS_BLOCK = REGISTRY.register("pale_moss_block", () -> new PaleMossBlockBlock());
	public static final RegistryObject<Block> PALE_MOSS_CARPET = REGISTRY.register("pale_moss_carpet", () -> new PaleMossCarpetBlock());
	/**
	 * eyeblossom and open_eyeblossom are two different ids. If one is turned into the other in a
	 * world, the block at that position has to be replaced. The potted pair at the end of the list
	 * follows the same split.
	 */
	public static final RegistryObject<Block> EYEBLOSSOM = REGISTRY.register("eyeblossom", () -> new EyeblossomBlock());
	public static final RegistryObject<Block> OPEN_EYEBLOSSOM = REGISTRY.register("open_eyeblossom", () -> new OpenEyeblossomBlock());
	/**
	 * This is the only block whose class receives the block color event from ClientSideHandler
	 * below. The other plant blocks in this list get no color handler from this file.
	 */
	public static final RegistryObject<Block> SHORT_DRY_GRASS = REGISTRY.register("short_dry_grass", () -> new ShortDryGrassBlock());
	public static final RegistryObject<Block> TALL_DRY_GRASS = REGISTRY.register("tall_dry_grass", () -> new TallDryGrassBlock());
	public static final RegistryObject<Block> CACTUS_FLOWER = REGISTRY.register("cactus_flower", () -> new CactusFlowerBlock());
	public static final RegistryObject<Block> TINY_CACTUS = REGISTRY.register("tiny_cactus", () -> new TinyCactusBlock());
	public static final RegistryObject<Block> TINY_CACTUS_FLOWER = REGISTRY.register("tiny_cactus_flower", () -> new TinyCactusFlowerBlock());
	/**
	 * ugium_juicer_block and each fruit-named variant after it are separate ids.
	 * tomato_ugium_juicer is the one juicer path without the _block suffix, and its constant
	 * follows that path. Lookups by name must use it as written.
	 */
	public static final RegistryObject<Block> UGIUM_JUICER_BLOCK = REGISTRY.register("ugium_juicer_block", () -> new UgiumJuicerBlockBlock());
	public static final RegistryObject<Block> MANGO_UGIUM_JUICER_BLOCK = REGISTRY.register("mango_ugium_juicer_block", () -> new MangoUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> TOMATO_UGIUM_JUICER = REGISTRY.register("tomato_ugium_juicer", () -> new TomatoUgiumJuicerBlock());
	public static final RegistryObject<Block> APPLE_UGIUM_JUICER_BLOCK = REGISTRY.register("apple_ugium_juicer_block", () -> new AppleUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> CHORUS_FRUIT_UGIUM_JUICER_BLOCK = REGISTRY.register("chorus_fruit_ugium_juicer_block", () -> new ChorusFruitUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> MANGOSTEEN_UGIUM_JUICER_BLOCK = REGISTRY.register("mangosteen_ugium_juicer_block", () -> new MangosteenUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> KIWI_UGIUM_JUICER_BLOCK = REGISTRY.register("kiwi_ugium_juicer_block", () -> new KiwiUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> BANANA_UGIUM_JUICER_BLOCK = REGISTRY.register("banana_ugium_juicer_block", () -> new BananaUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> GLOW_BERRIES_UGIUM_JUICER_BLOCK = REGISTRY.register("glow_berries_ugium_juicer_block", () -> new GlowBerriesUgiumJuicerBlockBlock());
	public static final RegistryObject<Block> MELON_UGIUM_JUICER_BLOCK = REGISTRY.register("melon_ugium_juicer_block", () -> new MelonUgiumJuicerBlockBlock());
	/**
	 * opal_block, opal_ore and deepslate_opal_ore follow the same one-id-per-form pattern as the
	 * other ores. Each needs its own constant wherever a check should match every form.
	 */
	public static final RegistryObject<Block> OPAL_BLOCK = REGISTRY.register("opal_block", () -> new OpalBlockBlock());
	public static final RegistryObject<Block> OPAL_ORE = REGISTRY.register("opal_ore", () -> new OpalOreBlock());
	public static final RegistryObject<Block> DEEPSLATE_OPAL_ORE = REGISTRY.register("deepslate_opal_ore", () -> new DeepslateOpalOreBlock());
	public static final RegistryObject<Block> BANANA_PEEL_BLOCK = REGISTRY.register("banana_peel_block", () -> new BananaPeelBlockBlock());
	public static final RegistryObject<Block> BRONZE_BLOCK = REGISTRY.register("bronze_block", () -> new BronzeBlockBlock());
	public static final RegistryObject<Block> ROSE_GOLD_BLOCK = REGISTRY.register("rose_gold_block", () -> new RoseGoldBlockBlock());
	public static final RegistryObject<Block> TIN_BLOCK = REGISTRY.register("tin_block", () -> new TinBlockBlock());
	/**
	 * The storage blocks from bronze_block to gnome_ingot_block are plain registrations. Their
	 * order matters only if one constructor reads another constant.
	 */
	public static final RegistryObject<Block> UGIUM_BLOCK = REGISTRY.register("ugium_block", () -> new UgiumBlockBlock());
	public static final RegistryObject<Block> ZINK_BLOCK = REGISTRY.register("zink_block", () -> new ZinkBlockBlock());
	public static final RegistryObject<Block> TUNGSTEN_BLOCK = REGISTRY.register("tungsten_block", () -> new TungstenBlockBlock());
	public static final RegistryObject<Block> URANIUM_BLOCK = REGISTRY.register("uranium_block", () -> new UraniumBlockBlock());
	public static final RegistryObject<Block> MYSTERIOUS_TOTEM_INGOT_BLOCK = REGISTRY.register("mysterious_totem_ingot_block", () -> new MysteriousTotemIngotBlockBlock());
	public static final RegistryObject<Block> GNOME_INGOT_BLOCK = REGISTRY.register("gnome_ingot_block", () -> new GnomeIngotBlockBlock());

	/**
	 * The two potted entries are added last. Because suppliers run in insertion order, EYEBLOSSOM
	 * and OPEN_EYEBLOSSOM are already built when these constructors run. That matters if a potted
	 * block's constructor reads the flower constant through get().
	 */
	public static final RegistryObject<Block> POTTED_EYEBLOSSOM = REGISTRY.register("potted_eyeblossom", () -> new PottedEyeblossomBlock());
    public static final RegistryObject<Block> POTTED_OPEN_EYEBLOSSOM = REGISTRY.register("potted_open_eyeblossom", () -> new PottedOpenEyeblossomBlock());

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientSideHandler {
		/**
		 * Forge calls this on the client while block color handlers are being collected. The event
		 * is passed straight through, so any tinting is set up by the method that receives it.
		 */
		@SubscribeEvent
		public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
			// Only the short dry grass block gets a color handler here. Any other block with
			// tinted faces in its model gets no tint from this class and renders untinted unless a
			// handler is registered for it on the same event.
			ShortDryGrassBlock.blockColorLoad(event);
		}
	}
}
