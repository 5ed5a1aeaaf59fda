// Stand-in for net.minecraft.network.protocol.game.ClientboundAnimatePacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** An entity swings an arm / is hurt / ... (action id). */
public class ClientboundAnimatePacket implements Packet<ClientGamePacketListener> {
    public static final int SWING_MAIN_HAND = 0, WAKE_UP = 2, SWING_OFF_HAND = 3, CRITICAL_HIT = 4, MAGIC_CRITICAL_HIT = 5;
    private final int id;
    private final int action;
    public ClientboundAnimatePacket(Entity entity, int action) { this.id = entity.m_19879_(); this.action = action; }
    public int m_132319_() { return id; }
    public int getId() { return id; }
    public int m_132320_() { return action; }
    public int getAction() { return action; }
}
