/*
 * Turns a main-hand right-click into an outline edit. This happens when the m_21205_ stack gives
 * false from m_41619_ and is not a rune, while the m_21206_ stack is an OutLineRuneItem. The event
 * is cancelled on both sides, but the handler only goes on when m_5776_ is false. If m_6144_ is
 * true it strips the MangoOutlineEnabled, MangoOutlineColor and MangoOutlineScale keys, with
 * sounds and particles. Otherwise it writes those keys, with sounds, using the color from
 * getRuneColor, which reads three channel ints from the rune's tag.
 */
package net.mcreator.themangonewadventmod.outline;

import net.mcreator.themangonewadventmod.item.OutLineRuneItem;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod"
)
public class OutlineRuneUseHandler {
   @SubscribeEvent
   public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
      Player player = event.getEntity();
      Level level = player.m_9236_();
      if (event.getHand() == InteractionHand.MAIN_HAND) {
         ItemStack target = player.m_21205_();
         ItemStack rune = player.m_21206_();
         if (!target.m_41619_()) {
            if (rune.m_41720_() instanceof OutLineRuneItem) {
               if (!(target.m_41720_() instanceof OutLineRuneItem)) {
                  event.setCanceled(true);
                  // Cancelling on both sides stops the held item's normal use, and the result
                  // passed to the event depends on m_5776_.
                  event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));
                  if (level.m_5776_()) {
                     return;
                  }

                  // m_6144_ selects removal. Otherwise the rune's color is applied, which
                  // overwrites any earlier color and resets the scale.
                  if (player.m_6144_()) {
                     removeOutline(target, level, player);
                  } else {
                     applyOutline(target, rune, level, player);
                  }

               }
            }
         }
      }
   }

   private static void applyOutline(ItemStack target, ItemStack rune, Level level, Player player) {
      int color = getRuneColor(rune);
      CompoundTag tag = target.m_41784_();
      tag.m_128379_("MangoOutlineEnabled", true);
      tag.m_128405_("MangoOutlineColor", color);
      // The scale is always 1.15, whatever rune is used.
      tag.m_128350_("MangoOutlineScale", 1.15F);
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.8F, 1.15F);
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.2F, 1.55F);
      level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.5F, 1.35F);
   }

   private static void removeOutline(ItemStack target, Level level, Player player) {
      // Unlike applyOutline, this does not create a tag through m_41784_. A null tag, or a false
      // MangoOutlineEnabled, leaves the stack untouched and plays nothing.
      CompoundTag tag = target.m_41783_();
      if (tag != null && tag.m_128471_("MangoOutlineEnabled")) {
         tag.m_128473_("MangoOutlineEnabled");
         tag.m_128473_("MangoOutlineColor");
         tag.m_128473_("MangoOutlineScale");
         level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12442_, SoundSource.PLAYERS, 1.7F, 0.9F);
         level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0F, 1.2F);
         // Particles need a ServerLevel: 45 of them appear one block above the player's position,
         // with spread 0.35, 0.45 and 0.35 and speed 0.15.
         if (level instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)level;
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50069_.m_49966_()), player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 45, 0.35D, 0.45D, 0.35D, 0.15D);
         }

      }
   }

   // Packs the rune's stored RGB values (default cyan) into a 0xRRGGBB int
   public static int getRuneColor(ItemStack rune) {
      CompoundTag tag = rune.m_41784_();
      int r = tag.m_128441_("MangoRuneR") ? tag.m_128451_("MangoRuneR") : 0;
      int g = tag.m_128441_("MangoRuneG") ? tag.m_128451_("MangoRuneG") : 255;
      int b = tag.m_128441_("MangoRuneB") ? tag.m_128451_("MangoRuneB") : 255;
      // Example: stored values R=300, G=-5 and B=128 clamp to 255, 0 and 128 and pack to 0xFF0080
      // (16711808). With no keys present, the result is 0x00FFFF (65535).
      r = Mth.m_14045_(r, 0, 255);
      g = Mth.m_14045_(g, 0, 255);
      b = Mth.m_14045_(b, 0, 255);
      return r << 16 | g << 8 | b;
   }
}
