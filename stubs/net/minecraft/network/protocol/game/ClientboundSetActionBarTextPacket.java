// Stand-in for net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/** Action bar text. */
public class ClientboundSetActionBarTextPacket implements Packet<ClientGamePacketListener> {
    private final Component text;
    public ClientboundSetActionBarTextPacket(Component text) { this.text = text; }
    public Component m_178874_() { return text; }
    public Component getText() { return text; }
    @Override public String toString() { return "ActionBar[" + (text == null ? "" : text.getString()) + "]"; }
}
