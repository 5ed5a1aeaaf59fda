// Stand-in for net.minecraft.world.level.block.ButtonBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A button: pressed, then released after some ticks. */
public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty f_51045_ = BlockStateProperties.f_61448_;
    public static final BooleanProperty POWERED = f_51045_;
    private final BlockSetType type;
    private final int ticksToStayPressed;
    private final boolean arrowsCanPress;

    public ButtonBlock(BlockBehaviour.Properties properties, BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        this.arrowsCanPress = arrowsCanPress;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_51045_, f_53179_);
    }

    public void m_51116_(BlockState state, Level level, BlockPos pos) {
        // Unlike Minecraft, pressing only sets POWERED and schedules the release tick; it plays no
        // sound and notifies no neighbours.
        level.m_7731_(pos, state.m_61124_(f_51045_, true), 3);
        level.m_186460_(pos, this, ticksToStayPressed);
    }

    public void press(BlockState state, Level level, BlockPos pos) {
        m_51116_(state, level, pos);
    }

    @Override
    public void m_213897_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
        if (state.m_61143_(f_51045_)) level.m_7731_(pos, state.m_61124_(f_51045_, false), 3);
    }
}
