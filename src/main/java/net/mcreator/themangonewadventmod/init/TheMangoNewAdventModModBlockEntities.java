/*
 * Declares the mod's block entity types in one DeferredRegister, and each entry pairs a block
 * entity constructor with exactly one block from TheMangoNewAdventModModBlocks. Most entries build
 * the type inline and keep its concrete generic type. TEST_PEDESTAL_BLOCK, SMITHING_ANVIL and
 * COPPER_CHEST go through the private register helper and are typed BlockEntityType<?>. No type is
 * built until the register fires.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.block.entity.CoconutblockTileEntity;
import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.mcreator.themangonewadventmod.block.entity.CreakingHeartBlockEntity;
import net.mcreator.themangonewadventmod.block.entity.DulquariumFryingPanBlockEntity;
import net.mcreator.themangonewadventmod.block.entity.HookEastBlockTileEntity;
import net.mcreator.themangonewadventmod.block.entity.HookNouthBlockTileEntity;
import net.mcreator.themangonewadventmod.block.entity.HookSouthBlockTileEntity;
import net.mcreator.themangonewadventmod.block.entity.HookUpBlockTileEntity;
import net.mcreator.themangonewadventmod.block.entity.HookWastBlockTileEntity;
import net.mcreator.themangonewadventmod.block.entity.SmithingAnvilBlockEntity;
import net.mcreator.themangonewadventmod.block.entity.TestPedestalBlockBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMangoNewAdventModModBlockEntities {
   /**
    * This must stay above every entry: static fields initialise in source order, so an entry
    * declared earlier would call register on a null REGISTRY.
    */
   public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "the_mango_new_advent_mod");
   /**
    * Registry names must be unique within this register. The lambda delays COCONUTBLOCK.get()
    * until registration, when the block entry must already exist.
    */
   public static final RegistryObject<BlockEntityType<CoconutblockTileEntity>> COCONUTBLOCK = REGISTRY.register(
      "coconutblock",
      () -> BlockEntityType.Builder.m_155273_(CoconutblockTileEntity::new, new Block[]{TheMangoNewAdventModModBlocks.COCONUTBLOCK.get()}).m_58966_(null)
   );
   /**
    * The helper returns the wildcard type, so code that needs the TestPedestalBlockBlockEntity
    * type has to cast.
    */
   public static final RegistryObject<BlockEntityType<?>> TEST_PEDESTAL_BLOCK = register(
      "test_pedestal_block", TheMangoNewAdventModModBlocks.TEST_PEDESTAL_BLOCK, TestPedestalBlockBlockEntity::new
   );
   public static final RegistryObject<BlockEntityType<?>> SMITHING_ANVIL = register("smithing_anvil", TheMangoNewAdventModModBlocks.SMITHING_ANVIL, SmithingAnvilBlockEntity::new);
   /**
    * The five hook types follow the same inline pattern, each tied to its own hook block.
    */
   public static final RegistryObject<BlockEntityType<HookUpBlockTileEntity>> HOOK_UP_BLOCK = REGISTRY.register(
      "hook_up_block",
      () -> BlockEntityType.Builder.m_155273_(HookUpBlockTileEntity::new, new Block[]{TheMangoNewAdventModModBlocks.HOOK_UP_BLOCK.get()}).m_58966_(null)
   );
   public static final RegistryObject<BlockEntityType<HookEastBlockTileEntity>> HOOK_EAST_BLOCK = REGISTRY.register(
      "hook_east_block",
      () -> BlockEntityType.Builder.m_155273_(HookEastBlockTileEntity::new, new Block[]{TheMangoNewAdventModModBlocks.HOOK_EAST_BLOCK.get()}).m_58966_(null)
   );
   public static final RegistryObject<BlockEntityType<HookWastBlockTileEntity>> HOOK_WAST_BLOCK = REGISTRY.register(
      "hook_wast_block",
      () -> BlockEntityType.Builder.m_155273_(HookWastBlockTileEntity::new, new Block[]{TheMangoNewAdventModModBlocks.HOOK_WAST_BLOCK.get()}).m_58966_(null)
   );
   public static final RegistryObject<BlockEntityType<HookNouthBlockTileEntity>> HOOK_NOUTH_BLOCK = REGISTRY.register(
      "hook_nouth_block",
      () -> BlockEntityType.Builder.m_155273_(HookNouthBlockTileEntity::new, new Block[]{TheMangoNewAdventModModBlocks.HOOK_NOUTH_BLOCK.get()}).m_58966_(null)
   );
   public static final RegistryObject<BlockEntityType<HookSouthBlockTileEntity>> HOOK_SOUTH_BLOCK = REGISTRY.register(
      "hook_south_block",
      () -> BlockEntityType.Builder.m_155273_(HookSouthBlockTileEntity::new, new Block[]{TheMangoNewAdventModModBlocks.HOOK_SOUTH_BLOCK.get()}).m_58966_(null)
   );
   public static final RegistryObject<BlockEntityType<?>> COPPER_CHEST = register("copper_chest", TheMangoNewAdventModModBlocks.COPPER_CHEST, CopperChestBlockEntity::new);
   /**
    * This type is bound to DULQUARIUM_FRYING_PAN_PLACE, so that block is the only valid host for
    * the frying pan block entity.
    */
   public static final RegistryObject<BlockEntityType<DulquariumFryingPanBlockEntity>> DULQUARIUM_FRYING_PAN = REGISTRY.register(
      "dulquarium_frying_pan",
      () -> BlockEntityType.Builder.m_155273_(DulquariumFryingPanBlockEntity::new, new Block[]{TheMangoNewAdventModModBlocks.DULQUARIUM_FRYING_PAN_PLACE.get()})
         .m_58966_(null)
   );
   public static final RegistryObject<BlockEntityType<CreakingHeartBlockEntity>> CREAKING_HEART = REGISTRY.register(
      "creaking_heart",
      () -> BlockEntityType.Builder.m_155273_(CreakingHeartBlockEntity::new, new Block[]{TheMangoNewAdventModModBlocks.CREAKING_HEART.get()}).m_58966_(null)
   );

   /**
    * Shared builder for entries that need no concrete type. It wraps the supplier and block in a
    * lazy lambda, so block.get() runs at registration and not at class load, and it passes null to
    * m_58966_ like the inline entries.
    */
   private static RegistryObject<BlockEntityType<?>> register(
      String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier
   ) {
      return REGISTRY.register(
         registryname, () -> BlockEntityType.Builder.m_155273_(supplier, new Block[]{block.get()}).m_58966_(null)
      );
   }
}
