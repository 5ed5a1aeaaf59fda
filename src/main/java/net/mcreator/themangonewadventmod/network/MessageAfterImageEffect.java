/*
 * Asks a client to draw an afterimage of a living entity at a given position. The constructor
 * takes the entity's m_19879_ value plus x, y and z. serialize and deserialize move these as one
 * int and three doubles. Handler looks the entity up in the client level and calls
 * ParticleHelper.createAfterimage. registerMessage adds the type to the mod's shared channel at
 * common setup.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.ParticleHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MessageAfterImageEffect {

    private int entityID;
    private double x;
    private double y;
    private double z;

    public MessageAfterImageEffect(LivingEntity entity, double x, double y, double z) {
        this.entityID = entity.m_19879_();
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Used only by deserialize, which then fills the fields directly.
     */
    public MessageAfterImageEffect() {
    }

    public static void serialize(MessageAfterImageEffect message, FriendlyByteBuf buf) {
        buf.writeInt(message.entityID);
        buf.writeDouble(message.x);
        buf.writeDouble(message.y);
        buf.writeDouble(message.z);
    }

    /**
     * Reads in the same order that serialize writes: the id first, then x, y and z.
     */
    public static MessageAfterImageEffect deserialize(FriendlyByteBuf buf) {
        MessageAfterImageEffect message = new MessageAfterImageEffect();
        message.entityID = buf.readInt();
        message.x = buf.readDouble();
        message.y = buf.readDouble();
        message.z = buf.readDouble();
        return message;
    }

    public static class Handler implements BiConsumer<MessageAfterImageEffect, Supplier<NetworkEvent.Context>> {
        @Override
        public void accept(MessageAfterImageEffect message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                // When no client level is present, the message is dropped without effect.
                if (Minecraft.m_91087_().f_91073_ != null) {
                    Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.entityID);
                    // Ids that are not found on this client, or that belong to a non-living
                    // entity, are ignored.
                    if (entity instanceof LivingEntity livingEnt) {
                        // The values 255, 255, 255, false and 5 are the same on every call; only
                        // the entity and the position change from message to message.
                        ParticleHelper.createAfterimage(livingEnt, 255, 255, 255, false, 5, message.x, message.y, message.z);
                    }
                }
            });
            context.setPacketHandled(true);
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        TheMangoNewAdventModMod.addNetworkMessage(MessageAfterImageEffect.class, MessageAfterImageEffect::serialize, MessageAfterImageEffect::deserialize, new Handler());
    }
}
