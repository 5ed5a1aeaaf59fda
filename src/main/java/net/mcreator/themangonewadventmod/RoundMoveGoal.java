/*
 * AI goal that walks a mob toward its target until it is in range and has seen the target for 20
 * ticks in a row, then stops pathing and circles it. It claims both movement and look control.
 * While circling, every 20 ticks each of the side and back directions has a 30% chance to flip,
 * and distance bands force backing off when close and closing in when far. The goal stays active
 * while a target exists or the navigation still has a path.
 */
package net.mcreator.themangonewadventmod;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraftforge.fml.common.Mod;

/**
 * A movement goal that allows the mob to strafe around the target within the attack radius.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RoundMoveGoal<T extends Mob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final float attackRadiusSqr;
    /**
     * A positive value counts consecutive ticks the target was visible; a negative value counts
     * ticks it was hidden.
     */
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * -1 means approaching by path without strafing; 0 and above counts ticks spent strafing.
     */
    private int strafingTime = -1;

    public RoundMoveGoal(T mobIn, double speedModifierIn, float attackRadiusIn) {
        this.mob = mobIn;
        this.speedModifier = speedModifierIn;
        // Stored squared so it compares directly with squared distances; a radius of 10 gives 100.
        this.attackRadiusSqr = attackRadiusIn * attackRadiusIn;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        return this.mob.m_5448_() != null;
    }

    public boolean m_8045_() {
        // Keeps running after the target is lost until the current path finishes.
        return this.m_8036_() || !this.mob.m_21573_().m_26571_();
    }

    public void m_8056_() {
        super.m_8056_();
        // Marks the mob aggressive while the goal runs; stopping clears the flag and the
        // visibility count.
        this.mob.m_21561_(true);
    }

    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        this.seeTime = 0;
    }

    public boolean m_183429_() {
        // Ticking every game tick keeps the see-time and strafing counts in real game ticks.
        return true;
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();

        if (target != null) {
            double distanceSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = this.mob.m_21574_().m_148306_(target);
            boolean wasSeeing = this.seeTime > 0;

            // A switch between seen and unseen restarts the count from zero, so it measures only
            // the current streak.
            if (canSee != wasSeeing) {
                this.seeTime = 0;
            }

            if (canSee) {
                this.seeTime++;
            } else {
                this.seeTime--;
            }

            // Example with radius 10: a target 12 blocks away (144 > 100), or one seen for under
            // 20 ticks, keeps the mob pathing toward it and resets strafing to -1.
            if (distanceSqr > this.attackRadiusSqr || this.seeTime < 20) {
                this.mob.m_21573_().m_5624_(target, this.speedModifier);
                this.strafingTime = -1;
            } else {
                this.mob.m_21573_().m_26573_();
                this.strafingTime++;
            }

            if (this.strafingTime >= 20) {
                if (this.mob.m_217043_().m_188501_() < 0.3D) {
                    this.strafingClockwise = !this.strafingClockwise;
                }

                if (this.mob.m_217043_().m_188501_() < 0.3D) {
                    this.strafingBackwards = !this.strafingBackwards;
                }

                this.strafingTime = 0;
            }

            if (this.strafingTime > -1) {
                // With radius 10, beyond about 8.7 blocks (squared 75) the mob strafes forward and
                // under 5 blocks (squared 25) it backs away; in between, the previous choice
                // stands.
                if (distanceSqr > this.attackRadiusSqr * 0.75F) {
                    this.strafingBackwards = false;
                } else if (distanceSqr < this.attackRadiusSqr * 0.25F) {
                    this.strafingBackwards = true;
                }

                // The forward component is negative when backing off, and the sign of the sideways
                // component picks the circling direction.
                this.mob.m_21566_().m_24988_(this.strafingBackwards ? -(float)this.speedModifier : (float)this.speedModifier, this.strafingClockwise ? (float)this.speedModifier : -(float)this.speedModifier);
                this.mob.m_21391_(target, 30.0F, 30.0F);
                this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            } else {
                this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }
        }
    }
}
