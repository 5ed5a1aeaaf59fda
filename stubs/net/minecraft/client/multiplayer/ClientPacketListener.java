// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener: members the mod calls, written from its calls.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;

/** The client's connection handler: the tab list, and the sound packet hook the mod's mixin names. */
public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfo = new HashMap<>();

    public PlayerInfo m_104949_(UUID id) {
        // Always null, as nothing fills the map, unlike Minecraft's tab list.
        return playerInfo.get(id);
    }

    public void m_8068_(ClientboundSoundPacket packet) {
    }

    public void handleSoundEvent(ClientboundSoundPacket packet) {
        m_8068_(packet);
    }
}
