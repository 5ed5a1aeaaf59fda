/*
 * Owns a Forge SimpleChannel, protocol "1", that carries one client-to-server message,
 * OffhandAttackPacket, which holds an entity id. The static initializer builds the channel, and
 * onCommonSetup on the mod bus queues registerMessages, so sendOffhandAttack depends on setup
 * having run. On the server the handler resolves the id in the sender's level. It calls
 * WhirlwindDualAttackHandler.performOffhandAttack only for a LivingEntity that passes m_6084_, the
 * distance check and m_142582_.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.handler.WhirlwindDualAttackHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class WhirlwindDualAttackNetwork {
   private static final String PROTOCOL = "1";
   private static final SimpleChannel CHANNEL;
   private static int messageId;
   /**
    * Guards registerMessages so that a repeated setup call cannot register the packet twice or
    * shift the ids that messageId hands out.
    */
   private static boolean registered;

   private WhirlwindDualAttackNetwork() {
   }

   @SubscribeEvent
   public static void onCommonSetup(FMLCommonSetupEvent event) {
      event.enqueueWork(WhirlwindDualAttackNetwork::registerMessages);
   }

   private static void registerMessages() {
      if (!registered) {
         registered = true;
         CHANNEL.registerMessage(messageId++, OffhandAttackPacket.class, OffhandAttackPacket::encode, OffhandAttackPacket::decode, OffhandAttackPacket::handle);
      }

   }

   public static void sendOffhandAttack(int entityId) {
      CHANNEL.sendToServer(new OffhandAttackPacket(entityId));
   }

   static {
      // Both acceptance predicates require exactly the string "1", so a peer that reports any
      // other version is refused on either side.
      CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "whirlwind_dual_attack"), () -> {
         return "1";
      }, (version) -> {
         return "1".equals(version);
      }, (version) -> {
         return "1".equals(version);
      });
      messageId = 0;
      registered = false;
   }

   public static final class OffhandAttackPacket {
      private final int entityId;

      public OffhandAttackPacket(int entityId) {
         this.entityId = entityId;
      }

      private static void encode(OffhandAttackPacket message, FriendlyByteBuf buffer) {
         // One int is written here and read back by m_130242_ in decode, so the two calls must
         // keep the same format.
         buffer.m_130130_(message.entityId);
      }

      private static OffhandAttackPacket decode(FriendlyByteBuf buffer) {
         return new OffhandAttackPacket(buffer.m_130242_());
      }

      private static void handle(OffhandAttackPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
         NetworkEvent.Context context = contextSupplier.get();
         ServerPlayer player = context.getSender();
         // With no sender nothing is queued, but the packet is still marked handled below.
         if (player != null) {
            context.enqueueWork(() -> {
               Entity entity = player.m_9236_().m_6815_(message.entityId);
               if (entity instanceof LivingEntity) {
                  LivingEntity target = (LivingEntity)entity;
                  if (target.m_6084_()) {
                     // Reject targets farther than 6 blocks or out of sight
                     if (player.m_20280_(target) > 36.0D) {
                        return;
                     }

                     if (!player.m_142582_(target)) {
                        return;
                     }

                     WhirlwindDualAttackHandler.performOffhandAttack(player, target);
                  }
               }
            });
         }

         context.setPacketHandled(true);
      }
   }
}
