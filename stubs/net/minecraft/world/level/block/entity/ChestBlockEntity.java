// Stand-in for net.minecraft.world.level.block.entity.ChestBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A chest's 27 slots and lid. */
public class ChestBlockEntity extends ThreeRowContainerBlockEntity implements LidBlockEntity {
    private int openCount;
    private float openness;
    private float oOpenness;

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.chest");
    }

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        // Passes a null type, where Minecraft passes the chest block entity type;
        // TrappedChestBlockEntity calls this constructor, so its type is null too, unlike
        // Minecraft's trapped chest type.
        this(null, pos, state);
    }

    @Override
    public float getOpenNess(float partialTick) {
        return oOpenness + (openness - oOpenness) * partialTick;
    }

    @Override
    public boolean m_7531_(int id, int param) {
        if (id == 1) {
            this.openCount = param;
            return true;
        }
        return super.m_7531_(id, param);
    }

    /** Moves the lid one tick toward open or closed. */
    public static void m_155343_(Level level, BlockPos pos, BlockState state, ChestBlockEntity chest) {
        chest.oOpenness = chest.openness;
        float target = chest.openCount > 0 ? 1.0F : 0.0F;
        if (chest.openness < target) chest.openness = Math.min(target, chest.openness + 0.1F);
        else if (chest.openness > target) chest.openness = Math.max(target, chest.openness - 0.1F);
    }

    public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity chest) {
        m_155343_(level, pos, state, chest);
    }
}
