// Stand-in for net.minecraft.network.protocol.Packet: members the mod calls, written from its calls.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

/** A game packet; the stand-in keeps sent packets on the connection instead of sending them. */
public interface Packet<T extends PacketListener> {
    /**
     * Both do nothing here, whereas each game packet writes its fields and calls its listener.
     */
    default void m_5779_(FriendlyByteBuf buf) {}
    default void write(FriendlyByteBuf buf) { m_5779_(buf); }
    default void m_5797_(T listener) {}
    default void handle(T listener) { m_5797_(listener); }
}
