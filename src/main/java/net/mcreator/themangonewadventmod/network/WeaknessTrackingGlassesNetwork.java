/*
 * Points a player wearing the weakness tracking glasses at the weakest wounded mob in their level
 * and keeps their client's renderer updated. On every fifth tick of each server player, the code
 * checks the Curios slots for the glasses and searches the level's entities for a mob. It then
 * sends a TargetPacket holding either the chosen mob's id, x and z, or no target. The outer class
 * listens for ticks on the game event bus, while the nested ModBusEvents registers the packet on
 * the mod bus during common setup. On the client, the handler passes each packet to
 * WeaknessTrackingGlassesRenderer.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.WeaknessTrackingGlassesRenderer;
import net.mcreator.themangonewadventmod.item.WeaknessTrackingGlassesItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class WeaknessTrackingGlassesNetwork {

    private static final String PROTOCOL = "1";

    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "weakness_tracking"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int packetId = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both the START and END phases, so filtering to END sends at most
        // one update per tick; the ServerPlayer check keeps this logic on the server.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Update the target every 5 ticks
        if (player.f_19797_ % 5 != 0) return;

        if (!isWearing(player)) {
            // Players without the glasses still get a no-target packet every fifth tick, so the
            // renderer is told there is no target as soon as the glasses come off.
            sendNoTarget(player);
            return;
        }

        Mob target = findWeakestWoundedMob(player);
        if (target == null) {
            sendNoTarget(player);
            return;
        }

        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new TargetPacket(true, target.m_19879_(), target.m_20185_(), target.m_20189_()));
    }

    private static boolean isWearing(ServerPlayer player) {
        // Returns false when the player has no Curios inventory, and true as soon as any curio
        // slot holds a WeaknessTrackingGlassesItem.
        return CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.findFirstCurio(s -> s.m_41720_() instanceof WeaknessTrackingGlassesItem).isPresent())
                .orElse(false);
    }

    // Picks the living, damaged mob with the lowest health; ties go to the nearest one
    private static Mob findWeakestWoundedMob(ServerPlayer player) {
        Mob best = null;
        // Starting at Float.MAX_VALUE means the first mob that passes the filters always becomes
        // the best one.
        float bestHp = Float.MAX_VALUE;
        double bestDist = Double.MAX_VALUE;

        for (Entity entity : player.m_284548_().m_8583_()) {
            if (!(entity instanceof Mob mob)) continue;
            if (!mob.m_6084_() || mob.m_213877_()) continue;
            // Mobs whose m_21223_ is at or above m_21233_ are skipped, so an unhurt mob is never
            // chosen, even when it is the only one.
            if (mob.m_21223_() >= mob.m_21233_()) continue;

            float hp = mob.m_21223_();
            double dist = player.m_20280_(mob);
            if (hp < bestHp) {
                best = mob;
                bestHp = hp;
                bestDist = dist;
            } else if (Float.compare(hp, bestHp) == 0 && dist < bestDist) {
                best = mob;
                bestDist = dist;
            }
        }
        return best;
    }

    private static void sendNoTarget(ServerPlayer player) {
        // Id -1 and zero coordinates fill the fields when hasTarget is false.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new TargetPacket(false, -1, 0.0, 0.0));
    }

    @Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            // packetId is used only here, so TargetPacket gets id 0 on this channel.
            event.enqueueWork(() -> CHANNEL.messageBuilder(
                            TargetPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT
                    )
                    .encoder(TargetPacket::encode)
                    .decoder(TargetPacket::decode)
                    .consumerMainThread(TargetPacket::handle)
                    .add()
            );
        }
    }

    public record TargetPacket(boolean hasTarget, int entityId, double x, double z) {

        /**
         * Writes in the field order boolean, int, double, double, which decode must match.
         */
        public static void encode(TargetPacket pkt, FriendlyByteBuf buf) {
            buf.writeBoolean(pkt.hasTarget());
            buf.writeInt(pkt.entityId());
            buf.writeDouble(pkt.x());
            buf.writeDouble(pkt.z());
        }

        public static TargetPacket decode(FriendlyByteBuf buf) {
            return new TargetPacket(
                    buf.readBoolean(),
                    buf.readInt(),
                    buf.readDouble(),
                    buf.readDouble()
            );
        }

        public static void handle(TargetPacket pkt, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            // consumerMainThread already runs this on the main thread, so no enqueueWork is
            // needed; DistExecutor still limits the renderer call to the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    WeaknessTrackingGlassesRenderer.setTarget(
                            pkt.hasTarget(),
                            pkt.entityId(),
                            pkt.x(),
                            pkt.z()
                    )
            );

            context.setPacketHandled(true);
        }
    }
}
