// Stand-in for net.minecraft.world.level.block.entity.JukeboxBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A jukebox holding one record. */
public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack record = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        // The type is null here, not Minecraft's jukebox type.
        super(null, pos, state);
    }

    public ItemStack m_272036_() {
        return record;
    }

    public ItemStack getFirstItem() {
        return m_272036_();
    }

    public void setFirstItem(ItemStack stack) {
        this.record = stack;
        m_6596_();
    }
}
