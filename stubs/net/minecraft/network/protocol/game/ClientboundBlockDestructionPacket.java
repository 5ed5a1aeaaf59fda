// Stand-in for net.minecraft.network.protocol.game.ClientboundBlockDestructionPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

/** Block crack progress (0-9, other = none) shown for a breaker id. */
public class ClientboundBlockDestructionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final BlockPos pos;
    private final int progress;
    public ClientboundBlockDestructionPacket(int id, BlockPos pos, int progress) { this.id = id; this.pos = pos; this.progress = progress; }
    public int m_131682_() { return id; }
    public int getId() { return id; }
    public BlockPos m_131683_() { return pos; }
    public BlockPos getPos() { return pos; }
    public int m_131684_() { return progress; }
    public int getProgress() { return progress; }
}
