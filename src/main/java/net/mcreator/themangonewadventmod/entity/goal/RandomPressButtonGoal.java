/*
 * Makes a copper golem find the closest button or lever within eight blocks, walk to it and press
 * it once. The start check looks at the golem's state, counts down a cooldown and needs a random
 * draw to pass before it scans, then stores the hit in targetPos for the start and tick methods.
 * Each tick the golem faces the block and re-paths until it is in reach, then plays a 40-tick
 * click animation and presses halfway through. Stopping clears all per-run fields and sets a new
 * cooldown.
 */
package net.mcreator.themangonewadventmod.entity.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class RandomPressButtonGoal extends Goal {

    /**
     * The scan covers the origin plus or minus 8 on each axis, a 17 by 17 by 17 cube, so 4913
     * block states are read per scan.
     */
    private static final int SEARCH_RADIUS = 8;
    /**
     * 6.25 is 2.5 squared and is compared with squared block distances, so the golem must be
     * within about 2.5 blocks before it clicks.
     */
    private static final double REACH_DISTANCE_SQ = 6.25;

    private final CopperGolemEntity golem;
    private final double speed;
    private BlockPos targetPos = null;
    /**
     * Counted in start-check calls, not ticks: each rejected call while it is positive subtracts
     * one.
     */
    private int cooldown = 0;
    /**
     * Set to 40 when the click starts and counted down while in reach; the press fires as it
     * reaches 20, and the goal stops once it is 0.
     */
    private int animationTicks = 0;
    private boolean animationPlayed = false;
    private boolean pressed = false; // track if block has been pressed

    public RandomPressButtonGoal(CopperGolemEntity golem, double speed) {
        this.golem = golem;
        this.speed = speed;
        // Declaring MOVE and LOOK keeps other goals that need movement or head control from
        // running at the same time.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Rejects the golem while it is oxidation-stopped, not activated, holding an item or cooling
     * down. Otherwise the cube scan runs only when a random draw with bound 20 returns 0, and the
     * goal starts only if a target is found.
     */
    @Override
    public boolean m_8036_() {
        if (golem.isOxidizedStopped()) return false;
        if (!golem.isActivated()) return false;
        if (!golem.heldItem.m_41619_()) return false;
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        if (golem.m_217043_().m_188503_(20) != 0) return false;

        targetPos = findNearestButtonOrLever();
        return targetPos != null;
    }

    /**
     * Keeps going only while the golem stays active and empty-handed and the target is still a
     * button or lever; a broken or replaced block ends the goal, as does a finished path that
     * stops out of reach.
     */
    @Override
    public boolean m_8045_() {
        if (golem.isOxidizedStopped()) return false;
        if (!golem.isActivated()) return false;
        if (!golem.heldItem.m_41619_()) return false;
        if (targetPos == null) return false;
        if (golem.m_21573_().m_26571_() && golem.m_20183_().m_123331_(targetPos) > REACH_DISTANCE_SQ) return false;

        BlockState state = golem.m_9236_().m_8055_(targetPos);
        return isButtonOrLever(state);
    }

    @Override
    public void m_8056_() {
        animationPlayed = false;
        animationTicks = 0;
        pressed = false;
        navigateTo(targetPos);
    }

    @Override
    public void m_8037_() {
        if (targetPos == null) return;

        golem.m_21563_().m_24946_(
                targetPos.m_123341_() + 0.5,
                targetPos.m_123342_() + 0.5,
                targetPos.m_123343_() + 0.5
        );

        double distSq = golem.m_20183_().m_123331_(targetPos);
        // Trace: on the first tick in reach the counter is set to 40 and drops to 39. It hits 20
        // on the 20th such tick, which presses the block, and 0 on the 40th, so the 41st tick
        // calls stop.
        if (distSq <= REACH_DISTANCE_SQ) {
            if (!animationPlayed) {
                golem.triggerAnim("click");
                animationPlayed = true;
                animationTicks = 40;
            }
            if (animationTicks > 0) {
                animationTicks--;

                // Click at tick 20
                if (animationTicks == 20 && !pressed) {
                    pressBlock(targetPos);
                    pressed = true;
                }
            } else {
                m_8041_();
            }
        } else {
            // Out of reach, the countdown pauses. A new path is asked for only after the last one
            // has finished, so the golem is not re-pathed every tick.
            if (golem.m_21573_().m_26571_()) {
                navigateTo(targetPos);
            }
        }
    }

    /**
     * Also called straight from the tick method when the animation ends; the new cooldown is 60
     * plus a random draw with bound 120.
     */
    @Override
    public void m_8041_() {
        targetPos = null;
        animationPlayed = false;
        animationTicks = 0;
        pressed = false;
        golem.m_21573_().m_26573_();
        cooldown = 60 + golem.m_217043_().m_188503_(120);
    }

    /**
     * Buttons are pressed through the ButtonBlock's own method. Levers are toggled by hand,
     * written with flag 3, then get neighbour updates and a click sound. Any other block is left
     * unchanged.
     */
    private void pressBlock(BlockPos pos) {
        if (pos == null) return;
        BlockState state = golem.m_9236_().m_8055_(pos);

        if (state.m_60734_() instanceof ButtonBlock button) {
            button.m_51116_(state, golem.m_9236_(), pos);
        } else if (state.m_60734_() instanceof LeverBlock) {

            // Toggle POWERED
            BlockState toggled = state.m_61122_(BlockStateProperties.f_61448_);
            golem.m_9236_().m_7731_(pos, toggled, 3);

            // Update neighbors
            if (state.m_61138_(BlockStateProperties.f_61374_)) {
                Direction facing = state.m_61143_(BlockStateProperties.f_61374_);
                AttachFace face = state.m_61143_(LeverBlock.f_53179_);
                // Floor levers hang on the block below and ceiling levers on the block above. Wall
                // levers hang on the block opposite their facing, so a lever facing north is
                // mounted on the block to its south.
                Direction attached = face == AttachFace.FLOOR ? Direction.DOWN
                        : face == AttachFace.CEILING ? Direction.UP : facing.m_122424_();
                golem.m_9236_().m_46672_(pos, state.m_60734_());
                // The block the lever is mounted on also gets updates so redstone
                // through the attached block reacts.
                golem.m_9236_().m_46672_(pos.m_121945_(attached), state.m_60734_());
            } else {
                golem.m_9236_().m_46672_(pos, state.m_60734_());
            }

            // Sound
            boolean powered = toggled.m_61143_(BlockStateProperties.f_61448_);
            golem.m_9236_().m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    SoundEvents.f_12088_, SoundSource.BLOCKS, 0.3F,
                    powered ? 0.6F : 0.5F);
        }
    }

    /**
     * Gathers every button or lever in the cube that passes isReachable, then returns the one with
     * the smallest squared distance from the golem; on a tie the first one found wins.
     */
    private BlockPos findNearestButtonOrLever() {
        BlockPos origin = golem.m_20183_();
        List<BlockPos> candidates = new ArrayList<>();
        BlockPos.m_121990_(
                origin.m_7918_(-SEARCH_RADIUS, -SEARCH_RADIUS, -SEARCH_RADIUS),
                origin.m_7918_(SEARCH_RADIUS, SEARCH_RADIUS, SEARCH_RADIUS)
        ).forEach(pos -> {
            BlockState state = golem.m_9236_().m_8055_(pos);
            if (isButtonOrLever(state) && isReachable(state)) {
                candidates.add(pos.m_7949_());
            }
        });
        // An empty result gives null, which makes the start check fail.
        if (candidates.isEmpty()) return null;
        return candidates.stream()
                .min(Comparator.comparingDouble(pos -> origin.m_123331_(pos)))
                .orElse(null);
    }

    private void navigateTo(BlockPos pos) {
        if (pos == null) return;
        golem.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, speed);
    }

    private boolean isButtonOrLever(BlockState state) {
        return state.m_60734_() instanceof ButtonBlock || state.m_60734_() instanceof LeverBlock;
    }

    /**
     * Only ceiling buttons are rejected; ceiling levers and buttons without the face property
     * pass.
     */
    private boolean isReachable(BlockState state) {
        if (state.m_60734_() instanceof ButtonBlock) {
            if (state.m_61138_(ButtonBlock.f_53179_) && state.m_61143_(ButtonBlock.f_53179_) == AttachFace.CEILING)
                return false;
        }
        return true;
    }
}
