// Stand-in for net.minecraft.server.players.PlayerList: members the mod calls, written from its calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The players on the server. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public MinecraftServer m_7873_() { return server; }
    public MinecraftServer getServer() { return server; }

    /** Stand-in: adds a joined player. */
    public void add(ServerPlayer p) { if (!players.contains(p)) players.add(p); }
    /** A player leaves the server: PlayerLoggedOutEvent, then it leaves its level and the list. */
    public void m_11286_(ServerPlayer p) {
        // This only posts the event and drops the player, unlike Minecraft, which also saves the
        // player's data and tells the other clients.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(p));
        p.m_284548_().standInRemoveEntity(p);
        players.remove(p);
    }
    public void remove(ServerPlayer p) { m_11286_(p); }

    /**
     * Respawns a player as the host does after death (keepEverything false) or on leaving the End (true): the old
     * player leaves the level (its capabilities invalidated), a new one with the same profile takes its place
     * (keeping the "PlayerPersisted" part of the persistent data), then PlayerEvent.Clone and
     * PlayerEvent.PlayerRespawnEvent are posted.
     */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        net.minecraft.server.level.ServerLevel level = old.m_284548_();
        level.standInRemoveEntity(old);
        old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.setPermissionLevel(old.permissionLevel());
        if (old.getPersistentData().m_128441_("PlayerPersisted"))
            fresh.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
        net.minecraftforge.event.ForgeEventFactory.onPlayerClone(fresh, old, !keepEverything);
        level.m_7967_(fresh);
        add(fresh);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) { return m_11236_(old, keepEverything); }

    /** Every player leaves (as the server stops). */
    public void m_11302_() { for (ServerPlayer p : players) m_11286_(p); }
    public void removeAll() { m_11302_(); }

    public List<ServerPlayer> m_11314_() { return players; }
    public List<ServerPlayer> getPlayers() { return m_11314_(); }
    public int m_11309_() { return players.size(); }
    public int getPlayerCount() { return m_11309_(); }
    /**
     * This is a fixed 20 in this stub, unlike Minecraft, which returns the server's configured
     * player limit.
     */
    public int m_11310_() { return 20; }
    public int getMaxPlayers() { return m_11310_(); }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    public ServerPlayer getPlayer(UUID id) { return m_11259_(id); }
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    public ServerPlayer getPlayerByName(String name) { return m_11255_(name); }
    public String[] m_11291_() {
        List<String> out = new ArrayList<>();
        for (ServerPlayer p : players) out.add(p.m_36316_().getName());
        return out.toArray(new String[0]);
    }
    public String[] getPlayerNamesArray() { return m_11291_(); }

    public void m_11268_(Packet<?> packet) { for (ServerPlayer p : players) p.f_8906_.m_9829_(packet); }
    public void broadcastAll(Packet<?> packet) { m_11268_(packet); }
    public void m_11270_(Packet<?> packet, ResourceKey<Level> dimension) {
        for (ServerPlayer p : players) if (p.m_9236_().m_46472_() == dimension) p.f_8906_.m_9829_(packet);
    }
    public void broadcastAll(Packet<?> packet, ResourceKey<Level> dimension) { m_11270_(packet, dimension); }
    /** Sends to players within dist of (x, y, z) in the dimension, except one. */
    public void m_11241_(Player except, double x, double y, double z, double dist, ResourceKey<Level> dimension, Packet<?> packet) {
        for (ServerPlayer p : players) {
            if (p == except || p.m_9236_().m_46472_() != dimension) continue;
            if (p.m_20275_(x, y, z) < dist * dist) p.f_8906_.m_9829_(packet);
        }
    }
    public void broadcast(Player except, double x, double y, double z, double dist, ResourceKey<Level> dimension, Packet<?> packet) {
        m_11241_(except, x, y, z, dist, dimension, packet);
    }
    /** A chat/system message to every player (printed to the console). */
    public void m_240416_(Component message, boolean overlay) {
        // This only prints to the console, unlike Minecraft, which also sends the message to every
        // player.
        System.out.println("[broadcast] " + message.getString());
    }
    public void broadcastSystemMessage(Component message, boolean overlay) { m_240416_(message, overlay); }
}
