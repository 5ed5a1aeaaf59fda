// Stand-in for net.minecraft.world.level.block.AbstractSkullBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Heads and skulls. */
public abstract class AbstractSkullBlock extends BaseEntityBlock {
    private final SkullBlock.Type type;

    protected AbstractSkullBlock(SkullBlock.Type type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }

    public SkullBlock.Type m_48754_() {
        return type;
    }

    public SkullBlock.Type getType() {
        return m_48754_();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SkullBlockEntity(pos, state);
    }
}
