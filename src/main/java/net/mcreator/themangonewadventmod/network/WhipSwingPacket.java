/*
 * Runs on the server for a message that carries no data. If the sender's m_21205_ stack holds a
 * MangoWhipItem, FleshWhipItem or RoseWhipItem and m_41519_ returns false for that item, it
 * removes the sender's nearby whips, plays the whip_sweep sound and calls m_41622_ on the stack.
 * It then spawns a new WhipEntity and records a cooldown computed from an attribute value. All
 * state is read from the sender and the held stack when the queued work runs.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.entity.WhipEntity;
import net.mcreator.themangonewadventmod.item.FleshWhipItem;
import net.mcreator.themangonewadventmod.item.MangoWhipItem;
import net.mcreator.themangonewadventmod.item.RoseWhipItem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class WhipSwingPacket {
   /**
    * Nothing is written here and decode reads nothing, so the message is only a trigger; adding a
    * field means changing both methods together.
    */
   public static void encode(WhipSwingPacket msg, FriendlyByteBuf buf) {
   }

   public static WhipSwingPacket decode(FriendlyByteBuf buf) {
    return new WhipSwingPacket();
}

   public static void handle(WhipSwingPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof MangoWhipItem || stack.m_41720_() instanceof FleshWhipItem || stack.m_41720_() instanceof RoseWhipItem) {
               double attackSpeed = player.m_21133_(Attributes.f_22283_);
               // Example: attackSpeed 1.6 gives 20/1.6 = 12.5, which the cast cuts to 12 ticks;
               // 8.0 gives 2.5, cut to 2 and then raised to the floor of 5. A value of 0 yields
               // Infinity, which the int cast turns into Integer.MAX_VALUE.
               int cooldownTicks = Math.max(5, (int)(20.0D / attackSpeed));
               if (!player.m_36335_().m_41519_(stack.m_41720_())) {
                  // Remove this player's whips that are still out before spawning a new one
                  AABB searchBox = player.m_20191_().m_82400_(7.0D);
                  player.m_9236_().m_45976_(WhipEntity.class, searchBox).stream().filter((whip) -> {
                     // Only whips whose owner equals this player are removed, so other players'
                     // whips inside the box stay.
                     return player.equals(whip.getPlayerOwner());
                  }).forEach(WhipEntity::m_146870_);
                  player.m_9236_().m_5594_(null, BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:whip_sweep")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                  stack.m_41622_(1, player, (p) -> {
                     p.m_21190_(InteractionHand.MAIN_HAND);
                  });
                  WhipEntity whip = new WhipEntity(player.m_9236_(), player, stack);
                  player.m_9236_().m_7967_(whip);
                  // The cooldown is keyed on the held item, which is the same key the earlier
                  // m_41519_ check uses.
                  player.m_36335_().m_41524_(stack.m_41720_(), cooldownTicks);
               }
            }
         }
      });
      // The packet is marked handled at once, before the queued work has run.
      ctx.get().setPacketHandled(true);
   }
}
