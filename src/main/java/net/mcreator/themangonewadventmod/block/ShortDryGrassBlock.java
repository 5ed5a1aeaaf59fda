/*
 * A flammable dry-grass plant that grows into TALL_DRY_GRASS, either through the bonemeal
 * interface or on its own during m_213898_. Both routes go through canGrow, which requires the
 * tall form to pass its own m_60710_ check at pos, plus a free spot above when that form is a
 * DoublePlantBlock. growToTall then places the tall form as a two-block plant or as a single
 * block. A client-only static hook registers a colour handler that tints the block from
 * BiomeColors when a world and position are available.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

public class ShortDryGrassBlock extends FlowerBlock implements BonemealableBlock {
   public ShortDryGrassBlock() {
      // The FlowerBlock parent stores this effect supplier and the 100 passed alongside it;
      // m_53522_ below also returns 100.
      super(() -> {
         return MobEffects.f_19596_;
      }, 100, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ).m_278166_(PushReaction.DESTROY).m_60977_());
   }

   @Override
   protected boolean m_6266_(BlockState state, BlockGetter world, BlockPos pos) {
      // The parent's accepted blocks are kept, and three extra blocks are added, tested with
      // m_60713_ against the given state. Anything else gives false.
      return super.m_6266_(state, world, pos) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_) || state.m_60713_(Blocks.f_271439_);
   }

   public int m_53522_() {
      return 100;
   }

   @Override
   public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
      // Fire values of 100 and 60 apply to every state and direction.
      return 100;
   }

   @Override
   public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
      return 60;
   }

   @Override
   public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
      return new ItemStack(TheMangoNewAdventModModBlocks.SHORT_DRY_GRASS.get());
   }

   @Override
   public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
      // The result depends only on canGrow; the state and isClient arguments are ignored.
      return this.canGrow(world, pos);
   }

   @Override
   public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
      // Returns true regardless of the random source, so no roll is made at this step.
      return true;
   }

   @Override
   public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
      // growToTall is called directly here, without running canGrow again.
      this.growToTall(world, pos);
   }


   @Override
   public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
      super.m_213898_(state, world, pos, random);
      // Growth only continues when m_188503_(16) returns 0; every other result ends the call with
      // no change.
      if (random.m_188503_(16) != 0) {
         return;
      }

      // Two checks must both pass before growth. The value from m_45524_ at the block above must
      // be at least 9, and canGrow must hold; either failure leaves the short grass in place.
      if (world.m_45524_(pos.m_7494_(), 0) < 9 || !this.canGrow(world, pos)) {
         return;
      }

      this.growToTall(world, pos);
   }

   private boolean canGrow(LevelReader world, BlockPos pos) {
      // The default state is fetched fresh from the registry holder, so canGrow tests the same
      // state that growToTall places.
      BlockState tall = TheMangoNewAdventModModBlocks.TALL_DRY_GRASS.get().m_49966_();
      if (tall.m_60734_() instanceof DoublePlantBlock) {
         // A two-block form needs m_46859_ to hold at the position above as well as the tall
         // state's own check at pos; a single-block form needs only the latter.
         return world.m_46859_(pos.m_7494_()) && tall.m_60710_(world, pos);
      }
      return tall.m_60710_(world, pos);
   }

   private void growToTall(ServerLevel world, BlockPos pos) {
      BlockState tall = TheMangoNewAdventModModBlocks.TALL_DRY_GRASS.get().m_49966_();
      if (tall.m_60734_() instanceof DoublePlantBlock) {
         // For a two-block plant the static DoublePlantBlock helper does the placement with flag
         // 3. Otherwise the tall default state simply overwrites the short grass at pos.
         DoublePlantBlock.m_153173_(world, tall, pos, 3);
      } else {
         world.m_7731_(pos, tall, 3);
      }
   }

   @OnlyIn(Dist.CLIENT)
   public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
      // Only SHORT_DRY_GRASS is registered. The index argument is ignored, so every tint layer
      // gets the same colour.
      event.getBlockColors().m_92589_((state, world, pos, index) -> {
         // If the world or pos is null, the colour falls back to GrassColor with the fixed inputs
         // 0.5 and 1.0 instead of a biome lookup.
         return world != null && pos != null ? BiomeColors.m_108793_(world, pos) : GrassColor.m_46415_(0.5D, 1.0D);
      }, TheMangoNewAdventModModBlocks.SHORT_DRY_GRASS.get());
   }
}
