// Stand-in for net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffectInstance;

/** An entity's effect, for clients. */
public class ClientboundUpdateMobEffectPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final MobEffectInstance effect;
    public ClientboundUpdateMobEffectPacket(int entityId, MobEffectInstance effect) { this.entityId = entityId; this.effect = effect; }
    public int m_133701_() { return entityId; }
    public int getEntityId() { return entityId; }
    public MobEffectInstance effect() { return effect; }
}
