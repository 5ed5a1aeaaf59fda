// Stand-in for net.minecraft.world.item.BlockItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item form of a block (placing is left to the level part). */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        if (block != null) Block.STAND_IN_ITEM_BY_BLOCK.putIfAbsent(block, this); // the block's asItem()
    }

    public Block m_40614_() { return block; }
    public Block getBlock() { return m_40614_(); }

    /** A block item is named like its block. */
    @Override
    public String m_5524_() { return block == null ? super.m_5524_() : block.m_7705_(); }

    /** Places the block: the clicked block if replaceable, else the one beside the clicked face. */
    @Override
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
        net.minecraft.world.level.Level level = context.m_43725_();
        net.minecraft.world.item.context.BlockPlaceContext place = new net.minecraft.world.item.context.BlockPlaceContext(context);
        net.minecraft.core.BlockPos pos = place.m_8083_();
        if (level == null || !level.m_8055_(pos).m_247087_()) return net.minecraft.world.InteractionResult.FAIL;
        net.minecraft.world.level.block.state.BlockState state = block.m_5573_(place);
        // Unlike Minecraft, entities standing in the spot do not stop placing.
        if (state == null || !state.m_60710_(level, pos)) return net.minecraft.world.InteractionResult.FAIL;
        if (!level.m_7731_(pos, state, 11)) return net.minecraft.world.InteractionResult.FAIL;
        ItemStack stack = context.m_43722_();
        block.m_6402_(level, pos, level.m_8055_(pos), context.m_43723_(), stack);
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) stack.m_41774_(1);
        return net.minecraft.world.InteractionResult.m_19078_(level.f_46443_);
    }
}
