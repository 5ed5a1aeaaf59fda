/*
 * Keeps a set of entity ids on the receiving side whose gravity is flagged as reversed. A message
 * is built from a living entity's m_19879_ value and an active flag. The handler adds the id to
 * GRAVITY_REVERSED_ENTITIES when active is true and removes it when active is false.
 * registerMessage adds the type to the mod's shared channel at common setup.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MessageGravityReversal {
    /**
     * An entry stays until a message with active false names the same id. Repeated activations
     * leave a single entry because this is a set.
     */
    public static final Set<Integer> GRAVITY_REVERSED_ENTITIES = new HashSet<>();

    private int entityID;
    private boolean active;

    /**
     * Used by deserialize before it assigns the fields.
     */
    public MessageGravityReversal() {}

    public MessageGravityReversal(LivingEntity entity, boolean active) {
        this.entityID = entity.m_19879_();
        this.active = active;
    }

    public static void serialize(MessageGravityReversal message, FriendlyByteBuf buf) {
        buf.writeInt(message.entityID);
        buf.writeBoolean(message.active);
    }

    public static MessageGravityReversal deserialize(FriendlyByteBuf buf) {
        MessageGravityReversal message = new MessageGravityReversal();
        message.entityID = buf.readInt();
        message.active = buf.readBoolean();
        return message;
    }

    public static class Handler implements BiConsumer<MessageGravityReversal, Supplier<NetworkEvent.Context>> {
        @Override
        public void accept(MessageGravityReversal message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // The set is changed only inside enqueueWork, so updates happen on the main thread in
            // arrival order.
            context.enqueueWork(() -> {
                if (message.active) {
                    GRAVITY_REVERSED_ENTITIES.add(message.entityID);
                } else {
                    GRAVITY_REVERSED_ENTITIES.remove(message.entityID);
                }
            });
            context.setPacketHandled(true);
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        TheMangoNewAdventModMod.addNetworkMessage(MessageGravityReversal.class, MessageGravityReversal::serialize, MessageGravityReversal::deserialize, new Handler());
    }
}
