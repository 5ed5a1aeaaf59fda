// Stand-in for net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** An entity's motion, for clients. */
public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final double xa, ya, za;
    public ClientboundSetEntityMotionPacket(Entity entity) { this(entity.m_19879_(), entity.m_20184_()); }
    public ClientboundSetEntityMotionPacket(int id, Vec3 motion) {
        // Motion is kept exactly in this stub; the game clamps each axis to ±3.9 and keeps it in
        // 1/8000 steps.
        this.id = id; this.xa = motion.f_82479_; this.ya = motion.f_82480_; this.za = motion.f_82481_;
    }
    public int m_133192_() { return id; }
    public int getId() { return id; }
    public double m_133195_() { return xa; }
    public double m_133196_() { return ya; }
    public double m_133197_() { return za; }
}
