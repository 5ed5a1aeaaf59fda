/*
 * A flower pot holding the closed eyeblossom that turns itself into POTTED_OPEN_EYEBLOSSOM once
 * the level time, folded into a 24000-tick cycle, is inside 13000–22999. Both m_213897_ and
 * m_213898_ run updateState. m_213897_ also re-arms itself through m_186460_ while the block at
 * pos is still this one, so the time check keeps repeating until the swap replaces it. The swap is
 * paired with a burst of EYEBLOSSOM_OPEN particles just above the pot.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class PottedEyeblossomBlock extends FlowerPotBlock {
    public PottedEyeblossomBlock() {
        super(() -> (FlowerPotBlock) Blocks.f_50276_, TheMangoNewAdventModModBlocks.EYEBLOSSOM,
                BlockBehaviour.Properties.m_60926_(Blocks.f_50276_).m_60918_(SoundType.f_56742_).m_60977_());
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(state, world, pos, oldState, moving);
        // Scheduling is only done when f_46443_ is false; otherwise placement adds nothing beyond
        // the parent.
        if (!world.f_46443_) {
            world.m_186460_(pos, this, 10);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(state, world, pos, random);
        updateState(world, pos, random);

        // The block is re-read after updateState because updateState may already have replaced it.
        // Re-arming a replaced block would tick the wrong block.
        if (world.m_8055_(pos).m_60734_() == this) {
            // The delay is at least 20 plus a random part from m_188503_(40), which spreads checks
            // from many pots over time.
            world.m_186460_(pos, this, 20 + random.m_188503_(40));
        }
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213898_(state, world, pos, random);
        updateState(world, pos, random);
    }

    private void updateState(ServerLevel world, BlockPos pos, RandomSource random) {
        // Outside the night window the pot is left untouched and no particles appear.
        if (!shouldBeOpen(world)) return;

        // After this line the block at pos is no longer this class, so the reschedule check in
        // m_213897_ ends this chain here.
        world.m_7731_(pos, TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM.get().m_49966_(), 3);
        spawnParticles(world, pos, random, TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_OPEN.get());
    }

    // Open during the night part of the day cycle (ticks 13000-22999)
    private boolean shouldBeOpen(ServerLevel world) {
        // Folding keeps the comparison inside one cycle, e.g. time 37000 gives 13000 and is open,
        // while 47000 gives 23000 and is not.
        long time = world.m_46468_() % 24000L;
        return time >= 13000L && time < 23000L;
    }

    private void spawnParticles(ServerLevel world, BlockPos pos, RandomSource random, SimpleParticleType particle) {
        // Eighteen particles per swap; the counts, offsets and speeds are identical in
        // PottedOpenEyeblossomBlock.
        for (int i = 0; i < 18; i++) {
            // The draw is centred by subtracting 0.5 and scaled by 0.28, e.g. a draw of 0.0 gives
            // x at pos + 0.36 and a draw of 1.0 gives pos + 0.64.
            double x = pos.m_123341_() + 0.5D + (random.m_188500_() - 0.5D) * 0.28D;
            double y = pos.m_123342_() + 0.98D + random.m_188500_() * 0.18D;
            double z = pos.m_123343_() + 0.5D + (random.m_188500_() - 0.5D) * 0.28D;
            double vx = (random.m_188500_() - 0.5D) * 0.022D;
            // Upward speed starts at 0.085 and grows with the draw, e.g. a draw of 1.0 gives 0.14,
            // while sideways speeds stay within 0.011 either way for draws from 0 to 1.
            double vy = 0.085D + random.m_188500_() * 0.055D;
            double vz = (random.m_188500_() - 0.5D) * 0.022D;
            world.m_8767_(particle, x, y, z, 0, vx, vy, vz, 1.0D);
        }
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        // The copy stack is the loose flower, not the potted block.
        return new ItemStack(TheMangoNewAdventModModBlocks.EYEBLOSSOM.get());
    }
}
