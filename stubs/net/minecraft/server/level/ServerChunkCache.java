// Stand-in for net.minecraft.server.level.ServerChunkCache: members the mod calls, written from its calls.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** The server's chunk source; here only the packet broadcasts the mod calls (dropped: no clients). */
public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public void m_8445_(Entity entity, Packet<?> packet) {
    }

    public void broadcastAndSend(Entity entity, Packet<?> packet) {
        m_8445_(entity, packet);
    }

    public void broadcast(Entity entity, Packet<?> packet) {
    }

}
