// Stand-in for net.minecraft.network.PacketListener: the receiving end of packets.
package net.minecraft.network;

/** Handles packets arriving on a connection. */
public interface PacketListener {
    /**
     * Always null here, whereas the game's listeners return their connection.
     */
    default Connection m_6198_() { return null; }
    default Connection getConnection() { return m_6198_(); }
}
