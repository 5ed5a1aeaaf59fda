// Stand-in for net.minecraft.server.network.ServerConnectionListener: the server's open connections.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Lists the connections of the server's players. */
public class ServerConnectionListener {
    private final MinecraftServer server;

    public ServerConnectionListener(MinecraftServer server) { this.server = server; }

    /**
     * Built from the player list on each call, so only players' connections appear; Minecraft's
     * listener also holds connections still logging in.
     */
    public List<Connection> m_184193_() {
        List<Connection> out = new ArrayList<>();
        for (ServerPlayer p : server.m_6846_().m_11314_()) if (p.f_8906_ != null) out.add(p.f_8906_.f_9742_);
        return out;
    }
    public List<Connection> getConnections() { return m_184193_(); }
}
