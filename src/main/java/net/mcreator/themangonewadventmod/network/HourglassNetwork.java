/*
 * Carries hourglass traffic over its own Forge SimpleChannel with four message types. A client
 * sends an empty ActivatePacket, and its handler passes the sending player to
 * HourglassEvents.activate on the server thread. The server then uses startAnimation,
 * sendVisualState and endRewind to push BeginAnimationPacket, RewindVisualPacket and
 * EndRewindPacket to clients. Each of those hands its fields to HourglassClientPacketHandler, on
 * the client only. Packet ids come from a shared counter, so they match only if register runs
 * once, in the same order, on both sides.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.HourglassClientPacketHandler;
import net.mcreator.themangonewadventmod.event.HourglassEvents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HourglassNetwork {
    /**
     * Both accepted-version checks in CHANNEL are plain equality tests on this string, so a client
     * or server that reports any other value is refused the channel.
     */
    private static final String VERSION = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "hourglass"), () -> VERSION, VERSION::equals, VERSION::equals);
    /**
     * Advanced once per registerMessage call, so ActivatePacket gets 0, BeginAnimationPacket 1,
     * RewindVisualPacket 2 and EndRewindPacket 3. Reordering or inserting a registration shifts
     * every later id, and both sides must agree on the ids.
     */
    private static int packetId = 0;

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is queued with enqueueWork so it runs on the main thread after the parallel
        // setup phase, not on a setup worker thread.
        event.enqueueWork(HourglassNetwork::register);
    }

    private static void register() {
        CHANNEL.registerMessage(packetId++, ActivatePacket.class, ActivatePacket::encode, ActivatePacket::decode, ActivatePacket::handle);
        CHANNEL.registerMessage(packetId++, BeginAnimationPacket.class, BeginAnimationPacket::encode, BeginAnimationPacket::decode, BeginAnimationPacket::handle);
        CHANNEL.registerMessage(packetId++, RewindVisualPacket.class, RewindVisualPacket::encode, RewindVisualPacket::decode, RewindVisualPacket::handle);
        CHANNEL.registerMessage(packetId++, EndRewindPacket.class, EndRewindPacket::encode, EndRewindPacket::decode, EndRewindPacket::handle);
    }

    /**
     * Goes only to the given player, while sendVisualState and endRewind also reach every client
     * tracking that player.
     */
    public static void startAnimation(ServerPlayer player, int stage) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BeginAnimationPacket(stage));
    }

    /**
     * Enums travel as ordinals, so Pose and both InteractionHand values become ints, and the
     * receiving side must rebuild them with the same enum order. The packet goes to the player and
     * everyone tracking them, with player.m_19879_() stored as entityId.
     */
    public static void sendVisualState(ServerPlayer player, boolean crouching, boolean sprinting, boolean swimming, Pose pose, boolean swinging, InteractionHand swingHand, int swingTime, float attackAnim, float oldAttackAnim, boolean usingItem, InteractionHand useHand, int useRemaining) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new RewindVisualPacket(player.m_19879_(), crouching, sprinting, swimming, pose.ordinal(), swinging, swingHand.ordinal(), swingTime, attackAnim, oldAttackAnim, usingItem, useHand.ordinal(), useRemaining));
    }

    /**
     * Uses the same audience as sendVisualState, so every client that received rewind visuals for
     * this entity also receives the end message.
     */
    public static void endRewind(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new EndRewindPacket(player.m_19879_()));
    }

    public static class ActivatePacket {
        public static void encode(ActivatePacket msg, FriendlyByteBuf buf) {
        }

        public static ActivatePacket decode(FriendlyByteBuf buf) {
            return new ActivatePacket();
        }

        /**
         * getSender is non-null only when the packet reached the server from a client, so the null
         * check drops the message if it arrives at a client.
         */
        public static void handle(ActivatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    HourglassEvents.activate(player);
                }
            });
            // Marked handled at once; the queued work runs later on the main thread.
            context.setPacketHandled(true);
        }
    }

    public static class BeginAnimationPacket {
        public final int stage;

        public BeginAnimationPacket(int stage) {
            this.stage = stage;
        }

        public static void encode(BeginAnimationPacket msg, FriendlyByteBuf buf) {
            // Written with m_130130_ and read back with m_130242_ in decode, so the two calls must
            // stay paired.
            buf.m_130130_(msg.stage);
        }

        public static BeginAnimationPacket decode(FriendlyByteBuf buf) {
            return new BeginAnimationPacket(buf.m_130242_());
        }

        public static void handle(BeginAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // unsafeRunWhenOn(Dist.CLIENT) runs the lambda only on a physical client, so a
            // dedicated server never loads HourglassClientPacketHandler.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HourglassClientPacketHandler.handleAnimation(msg.stage)));
            context.setPacketHandled(true);
        }
    }

    public static class RewindVisualPacket {
        public final int entityId;
        public final boolean crouching;
        public final boolean sprinting;
        public final boolean swimming;
        public final int pose;
        public final boolean swinging;
        public final int swingHand;
        public final int swingTime;
        public final float attackAnim;
        public final float oldAttackAnim;
        public final boolean usingItem;
        public final int useHand;
        public final int useRemaining;

        public RewindVisualPacket(int entityId, boolean crouching, boolean sprinting, boolean swimming, int pose, boolean swinging, int swingHand, int swingTime, float attackAnim, float oldAttackAnim, boolean usingItem, int useHand, int useRemaining) {
            this.entityId = entityId;
            this.crouching = crouching;
            this.sprinting = sprinting;
            this.swimming = swimming;
            this.pose = pose;
            this.swinging = swinging;
            this.swingHand = swingHand;
            this.swingTime = swingTime;
            this.attackAnim = attackAnim;
            this.oldAttackAnim = oldAttackAnim;
            this.usingItem = usingItem;
            this.useHand = useHand;
            this.useRemaining = useRemaining;
        }

        /**
         * The write order here must match the argument order in decode exactly. Ints use m_130130_
         * and m_130242_, while booleans and floats use their own calls. Adding a field means
         * changing encode, decode and the constructor together.
         */
        public static void encode(RewindVisualPacket msg, FriendlyByteBuf buf) {
            buf.m_130130_(msg.entityId);
            buf.writeBoolean(msg.crouching);
            buf.writeBoolean(msg.sprinting);
            buf.writeBoolean(msg.swimming);
            buf.m_130130_(msg.pose);
            buf.writeBoolean(msg.swinging);
            buf.m_130130_(msg.swingHand);
            buf.m_130130_(msg.swingTime);
            buf.writeFloat(msg.attackAnim);
            buf.writeFloat(msg.oldAttackAnim);
            buf.writeBoolean(msg.usingItem);
            buf.m_130130_(msg.useHand);
            buf.m_130130_(msg.useRemaining);
        }

        public static RewindVisualPacket decode(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so each read lines up with the matching
            // write in encode.
            return new RewindVisualPacket(buf.m_130242_(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.m_130242_(), buf.readBoolean(), buf.m_130242_(), buf.m_130242_(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.m_130242_(), buf.m_130242_());
        }

        public static void handle(RewindVisualPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HourglassClientPacketHandler.handleVisual(msg)));
            context.setPacketHandled(true);
        }
    }

    public static class EndRewindPacket {
        public final int entityId;

        public EndRewindPacket(int entityId) {
            this.entityId = entityId;
        }

        public static void encode(EndRewindPacket msg, FriendlyByteBuf buf) {
            buf.m_130130_(msg.entityId);
        }

        public static EndRewindPacket decode(FriendlyByteBuf buf) {
            return new EndRewindPacket(buf.m_130242_());
        }

        public static void handle(EndRewindPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // Passes only the id on, under the same client-only guard as the other two packets
            // sent from the server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HourglassClientPacketHandler.handleEnd(msg.entityId)));
            context.setPacketHandled(true);
        }
    }
}
