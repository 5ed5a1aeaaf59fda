/*
 * Implements a block with a POWERED flag that follows the redstone signal at its position. Each
 * neighbour update compares the signal with the stored flag. When the signal drops to zero, an
 * OXIDATION_FIRE block directly above is removed, and every update that finds a signal runs
 * CopperLighterRedstoneOnProcedure with the block's coordinates.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.procedures.CopperLighterRedstoneOnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.HitResult;

public class CopperLighterBlock extends Block {

    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public CopperLighterBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_154663_)
                .m_60913_(5f, 10f)
                .m_60999_());

        // The block starts unpowered, using the POWERED property that m_7926_ adds to the state
        // definition.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<net.minecraft.world.level.block.Block, BlockState> builder) {
        builder.m_61104_(POWERED);
    }

    @Override
    public int m_7753_(BlockState state, net.minecraft.world.level.BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, net.minecraft.world.level.BlockGetter world, BlockPos pos, Player player) {
        return new ItemStack(TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get());
    }

    @Override
    public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
        boolean flag = world.m_277086_(pos) > 0;
        if (blockstate.m_61143_(POWERED) != flag) {
            // Flag 3 both notifies neighbours and sends the new state to clients.
            world.m_7731_(pos, blockstate.m_61124_(POWERED, flag), 3);

            // Fire above is cleared only on the change from powered to unpowered, so a block that
            // was already off leaves fire lit by other means in place.
            if (!flag) {
                BlockPos above = pos.m_7494_();
                BlockState aboveState = world.m_8055_(above);
                if (aboveState.m_60713_(TheMangoNewAdventModModBlocks.OXIDATION_FIRE.get())) {
                    world.m_7471_(above, false);
                }
            }
        }
        // This runs on every neighbour update while a signal is present, not only on the change
        // from off to on, so the procedure can run many times for one continuous signal.
        if (flag) {
            CopperLighterRedstoneOnProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        }
    }
}
