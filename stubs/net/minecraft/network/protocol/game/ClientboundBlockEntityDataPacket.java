// Stand-in for net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's update tag for clients. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final CompoundTag tag;

    /**
     * The tag is kept as given, even when empty; the game's constructor stores null for an empty
     * tag.
     */
    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) { this.pos = pos; this.tag = tag; }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.m_58899_(), be.m_5995_()); }
    public static ClientboundBlockEntityDataPacket create(BlockEntity be) { return m_195640_(be); }

    public BlockPos m_131704_() { return pos; }
    public BlockPos getPos() { return pos; }
    public CompoundTag m_131708_() { return tag; }
    public CompoundTag getTag() { return tag; }
}
