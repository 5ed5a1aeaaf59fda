// Stand-in for net.minecraft.network.Connection: members the mod calls, written from its calls.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;

/** A player's connection: packets sent to it are kept by its packet listener (no wire). */
public class Connection {
    private PacketListener listener;
    private boolean connected = true;

    public Connection() {}

    public void m_129505_(PacketListener l) { this.listener = l; }
    public void setListener(PacketListener l) { m_129505_(l); }
    public PacketListener m_129538_() { return listener; }
    public PacketListener getPacketListener() { return m_129538_(); }

    public boolean m_129536_() { return connected; }
    public boolean isConnected() { return m_129536_(); }
    /** Never an in-memory (integrated client) connection here. */
    public boolean m_129531_() { return false; }
    public boolean isMemoryConnection() { return m_129531_(); }
    public boolean m_129537_() { return false; }
    public boolean isConnecting() { return m_129537_(); }

    /**
     * No wire: the game writes packets to its network channel.
     */
    public void m_129512_(Packet<?> packet) {
        if (listener instanceof net.minecraft.server.network.ServerGamePacketListenerImpl l) l.keep(packet);
    }
    public void send(Packet<?> packet) { m_129512_(packet); }

    public void m_129507_(net.minecraft.network.chat.Component reason) { connected = false; }
    public void disconnect(net.minecraft.network.chat.Component reason) { m_129507_(reason); }
}
