// Stand-in for net.minecraft.world.entity.ai.goal.MeleeAttackGoal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

/** Chases the mob's target and hits it when within reach, once every 20 ticks. */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int f_25548_;
    private final int attackInterval = 20;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        // Minecraft needs only an unfinished path here, and when following unseen targets also
        // checks the home restriction and rejects creative or spectator players.
        if (!followingTargetEvenIfNotSeen) return !f_25540_.m_21573_().m_26571_() || f_25540_.m_20280_(target) <= m_6639_(target) * 4;
        return true;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target != null) f_25540_.m_21573_().m_5624_(target, speedModifier);
        f_25540_.m_21561_(true);
        ticksUntilNextPathRecalculation = 0;
        f_25548_ = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.m_21561_(false);
        f_25540_.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distSq = f_25540_.m_20280_(target);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        if (ticksUntilNextPathRecalculation <= 0) {
            ticksUntilNextPathRecalculation = 4 + f_25540_.m_217043_().m_188503_(7);
            if (distSq > 1024.0) ticksUntilNextPathRecalculation += 10;
            else if (distSq > 256.0) ticksUntilNextPathRecalculation += 5;
            f_25540_.m_21573_().m_5624_(target, speedModifier);
        }
        f_25548_ = Math.max(f_25548_ - 1, 0);
        m_6739_(target, distSq);
    }
    public void tick() { m_8037_(); }

    protected void m_6739_(LivingEntity target, double distSq) {
        if (distSq <= m_6639_(target) && f_25548_ <= 0) {
            m_25563_();
            f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            f_25540_.m_7327_(target);
        }
    }
    protected void checkAndPerformAttack(LivingEntity target, double distSq) { m_6739_(target, distSq); }

    protected void m_25563_() { f_25548_ = m_183277_(attackInterval); }
    protected void resetAttackCooldown() { m_25563_(); }

    protected boolean m_25564_() { return f_25548_ <= 0; }
    protected boolean isTimeToAttack() { return m_25564_(); }

    protected int m_25565_() { return f_25548_; }
    protected int getTicksUntilNextAttack() { return m_25565_(); }

    protected int m_25566_() { return m_183277_(attackInterval); }
    protected int getAttackInterval() { return m_25566_(); }

    protected double m_6639_(LivingEntity target) {
        return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
    }
    protected double getAttackReachSqr(LivingEntity target) { return m_6639_(target); }
}
