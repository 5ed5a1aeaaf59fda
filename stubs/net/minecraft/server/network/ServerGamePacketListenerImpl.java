// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl: members the mod calls, written from its calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A player's server-side game connection; what is sent to the client is kept in {@link #sent()}. */
public class ServerGamePacketListenerImpl implements PacketListener {
    public final Connection f_9742_;
    public final Connection connection;
    public final ServerPlayer f_9743_;
    public final ServerPlayer player;
    private final MinecraftServer server;
    private final List<Object> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.f_9743_ = player;
        this.player = player;
        this.f_9742_ = new Connection();
        this.connection = f_9742_;
        f_9742_.m_129505_(this);
    }

    public MinecraftServer server() { return server; }

    /** Keeps a packet or message sent to the client. */
    public synchronized void keep(Object message) { sent.add(message); }
    /** Everything sent to this player's client so far, oldest first. */
    public synchronized List<Object> sent() { return new ArrayList<>(sent); }
    public synchronized void clearSent() { sent.clear(); }

    @Override public Connection m_6198_() { return f_9742_; }

    /**
     * The packet is only kept for sent(); the game writes it to the network connection.
     */
    public void m_9829_(Packet<?> packet) { keep(packet); }
    public void send(Packet<?> packet) { m_9829_(packet); }

    /** Moves the player (a server-side teleport). */
    public void m_9774_(double x, double y, double z, float yaw, float pitch) { player.m_7678_(x, y, z, yaw, pitch); }
    public void teleport(double x, double y, double z, float yaw, float pitch) { m_9774_(x, y, z, yaw, pitch); }

    /**
     * A dig, drop or swap-hands action from the client: dig actions go to the game mode; a drop throws from the selected
     * slot; a swap posts LivingSwapItemsEvent.Hands and, unless canceled, swaps the hands' stacks as the event leaves them.
     */
    public void m_7502_(net.minecraft.network.protocol.game.ServerboundPlayerActionPacket packet) {
        switch (packet.getAction()) {
            case SWAP_ITEM_WITH_OFFHAND -> {
                if (player.m_5833_()) return;
                net.minecraftforge.event.entity.living.LivingSwapItemsEvent.Hands event =
                        new net.minecraftforge.event.entity.living.LivingSwapItemsEvent.Hands(player, player.m_21206_(), player.m_21205_());
                if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return;
                player.m_21008_(net.minecraft.world.InteractionHand.OFF_HAND, event.getItemSwappedToOffHand());
                player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, event.getItemSwappedToMainHand());
                player.m_5810_();
            }
            case DROP_ITEM, DROP_ALL_ITEMS -> {
                if (!player.m_5833_()) player.m_182294_(packet.getAction() == net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action.DROP_ALL_ITEMS);
            }
            case RELEASE_USE_ITEM -> player.m_21253_();
            // The game passes the packet's own sequence; this stub always passes 0.
            default -> player.f_8941_.m_214168_(packet.getPos(), packet.getAction(), packet.getDirection(), player.m_9236_().m_151558_(), 0);
        }
    }
    public void handlePlayerAction(net.minecraft.network.protocol.game.ServerboundPlayerActionPacket packet) { m_7502_(packet); }

    public void m_9942_(Component reason) {
        System.out.println("[stand-in] " + player.m_36316_().getName() + " disconnected: " + reason.getString());
        f_9742_.m_129507_(reason);
    }
    public void disconnect(Component reason) { m_9942_(reason); }
}
