/*
 * Every 300 server ticks, samples random columns around each player in every ServerLevel the
 * server returns, and may place CACTUS_FLOWER on top of a Blocks.f_50128_ stack two or three
 * blocks high. onServerTick picks the columns and rolls the chance. getValidFlowerPos climbs a
 * found stack to its top and checks for room, using getCactusHeight to count downward and
 * hasCactusSideSpace for the top's four sides. The static tickCounter is shared by all levels.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class CactusFlowerNaturalGrowth {
   private static int tickCounter = 0;

   @SubscribeEvent
   public static void onServerTick(TickEvent.ServerTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         ++tickCounter;
         if (tickCounter >= 300) {
            // The reset comes before the null check, so a run with no server still waits another
            // 300 ticks before the next try.
            tickCounter = 0;
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) {
               return;
            }

            for (ServerLevel world : server.m_129785_()) {
               RandomSource random = world.f_46441_;
               world.m_6907_().forEach(player -> {
                  BlockPos center = player.m_20183_();
                  // Per player and run this is 180 columns, each scanned over 97 heights (y+48
                  // down to y-48), so up to 17,460 block reads.
                  int totalSamples = 180;
                  int columnHalf = 48;

                  for (int i = 0; i < totalSamples; i++) {
                     int x = center.m_123341_() + random.m_188503_(columnHalf * 2 + 1) - columnHalf;
                     int z = center.m_123343_() + random.m_188503_(columnHalf * 2 + 1) - columnHalf;

                     // Scan the column downwards until a cactus with room for a flower is found
                     for (int y = center.m_123342_() + 48; y >= center.m_123342_() - 48; y--) {
                        BlockPos cactusPos = new BlockPos(x, y, z);
                        if (world.m_8055_(cactusPos).m_60713_(Blocks.f_50128_)) {
                           // A null result lets the scan go lower in the same column; a non-null
                           // one always ends this column at one of the breaks below.
                           BlockPos flowerPos = getValidFlowerPos(world, cactusPos);
                           if (flowerPos != null) {
                              int height = getCactusHeight(world, flowerPos.m_7495_());
                              if (height < 2 || height > 3) {
                                 break;
                              }

                              // Placement needs m_188503_ to return 0, drawn from 5 for a
                              // three-high stack or from 14 for a two-high one.
                              int chance = height == 3 ? 5 : 14;
                              if (random.m_188503_(chance) != 0) {
                                 break;
                              }

                              BlockState flowerState = TheMangoNewAdventModModBlocks.CACTUS_FLOWER.get().m_49966_();
                              world.m_7731_(flowerPos, flowerState, 3);
                              // Volume is fixed at 0.75, and pitch is 0.85 plus 0.25 times
                              // m_188501_().
                              world.m_5594_(
                                 null,
                                 flowerPos,
                                 SoundEvents.f_11991_,
                                 SoundSource.BLOCKS,
                                 0.75F,
                                 0.85F + random.m_188501_() * 0.25F
                              );
                              break;
                           }
                        }
                     }
                  }
               });
            }
         }
      }
   }

   /**
    * Steps with m_7494_ while the next block still matches, giving the top. It returns the block
    * past the top only if the stack is 2 or 3 high and both that block and the top's four sides
    * pass m_46859_; otherwise it returns null.
    */
   private static BlockPos getValidFlowerPos(ServerLevel world, BlockPos cactusPos) {
      BlockPos top;
      for (top = cactusPos; world.m_8055_(top.m_7494_()).m_60713_(Blocks.f_50128_); top = top.m_7494_()) {
      }

      int height = getCactusHeight(world, top);
      if (height >= 2 && height <= 3) {
         BlockPos flowerPos = top.m_7494_();
         return !world.m_46859_(flowerPos) ? null : (!hasCactusSideSpace(world, top) ? null : flowerPos);
      } else {
         return null;
      }
   }

   /**
    * The given block counts as 1 without being checked, and each matching block reached by m_7495_
    * adds one, so two matching blocks below give 3.
    */
   private static int getCactusHeight(Level world, BlockPos top) {
      int height = 1;

      for (BlockPos check = top; world.m_8055_(check.m_7495_()).m_60713_(Blocks.f_50128_); check = check.m_7495_()) {
         height++;
      }

      return height;
   }

   private static boolean hasCactusSideSpace(Level world, BlockPos pos) {
      return world.m_46859_(pos.m_122012_())
         && world.m_46859_(pos.m_122019_())
         && world.m_46859_(pos.m_122029_())
         && world.m_46859_(pos.m_122024_());
   }
}
