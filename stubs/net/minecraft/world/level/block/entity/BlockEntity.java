// Stand-in for net.minecraft.world.level.block.entity.BlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/** Data kept at one block position, saved to NBT. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;
    private CompoundTag persistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** Makes the block entity of the state's block and loads tag into it; null when the block has none. */
    public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag) {
        // The game builds the type named by the tag's id and logs failures, while this stub takes
        // the state's block instead and ignores the id.
        if (state == null || !(state.m_60734_() instanceof EntityBlock eb)) return null;
        BlockEntity be = eb.m_142194_(pos, state);
        if (be != null && tag != null) be.m_142466_(tag);
        return be;
    }

    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag) {
        return m_155241_(pos, state, tag);
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public Level getLevel() {
        return m_58904_();
    }

    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    public void setLevel(Level level) {
        m_142339_(level);
    }

    public boolean hasLevel() {
        return f_58857_ != null;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockPos getBlockPos() {
        return m_58899_();
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public BlockState getBlockState() {
        return m_58900_();
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public boolean m_58901_() {
        return f_58859_;
    }

    public boolean isRemoved() {
        return m_58901_();
    }

    public void m_7651_() {
        this.f_58859_ = true;
    }

    public void setRemoved() {
        m_7651_();
    }

    public void clearRemoved() {
        this.f_58859_ = false;
    }

    /** Marks the data changed; the stand-in level needs no further notice. */
    public void m_6596_() {
    }

    /**
     * The game's version also marks the chunk for saving and updates nearby comparators, but
     * m_6596_ here does nothing.
     */
    public void setChanged() {
        m_6596_();
    }

    public boolean m_7531_(int id, int param) {
        return false;
    }

    public boolean triggerEvent(int id, int param) {
        return m_7531_(id, param);
    }

    // ---- NBT ----
    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
    }

    public void load(CompoundTag tag) {
        m_142466_(tag);
    }

    protected void m_183515_(CompoundTag tag) {
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
    }

    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    public CompoundTag saveWithoutMetadata() {
        return m_187480_();
    }

    public CompoundTag saveWithId() {
        // This adds x, y and z but no id, while the game's saveWithId writes the id only.
        CompoundTag tag = m_187480_();
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    public CompoundTag m_187482_() {
        CompoundTag tag = saveWithId();
        net.minecraft.resources.ResourceLocation id = type == null ? null : type.standInId();
        if (id != null) tag.m_128359_("id", id.toString());
        return tag;
    }

    public CompoundTag saveWithFullMetadata() {
        return m_187482_();
    }

    public void m_187476_(ItemStack stack) {
        // The game also writes the type id into this tag, but the stub does not.
        stack.m_41784_().m_128365_("BlockEntityTag", m_187480_());
    }

    public void saveToItem(ItemStack stack) {
        m_187476_(stack);
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    public CompoundTag getUpdateTag() {
        return m_5995_();
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    /**
     * This does nothing, while Forge's default loads the packet's tag when it has one.
     */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- Forge capabilities (none by default) ----
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    public void invalidateCaps() {
    }

    public void onLoad() {
    }
}
