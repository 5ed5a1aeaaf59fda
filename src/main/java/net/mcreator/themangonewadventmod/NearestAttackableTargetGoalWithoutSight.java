/*
 * A target goal that finds the nearest entity of a given class around the mob, using targeting
 * conditions built from the follow range. m_8036_ searches only after a random draw against
 * randomInterval, and m_8056_ then hands the found or externally set target to the mob before
 * running the parent start logic.
 */
package net.mcreator.themangonewadventmod;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class NearestAttackableTargetGoalWithoutSight<T extends LivingEntity> extends TargetGoal {
    private static final int DEFAULT_RANDOM_INTERVAL = 80;
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    protected LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoalWithoutSight(Mob mob, Class<T> targetType) {
        this(mob, targetType, DEFAULT_RANDOM_INTERVAL, false, false, null);
    }

    public NearestAttackableTargetGoalWithoutSight(Mob mob, Class<T> targetType, @Nullable Predicate<LivingEntity> targetPredicate) {
        this(mob, targetType, DEFAULT_RANDOM_INTERVAL, false, false, targetPredicate);
    }

    public NearestAttackableTargetGoalWithoutSight(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> targetPredicate) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = m_186073_(randomInterval);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        // Busca objetivos sin requerir línea de visión
        this.targetConditions = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_148355_().m_26888_(targetPredicate);
    }

    public boolean m_8036_() {
        // The search runs only when the random draw bounded by randomInterval returns 0, which
        // happens about once in that many calls; an interval of 0 searches on every call.
        if (this.randomInterval > 0 && this.f_26135_.m_217043_().m_188503_(this.randomInterval) != 0) {
            return false;
        } else {
            this.findTarget();
            return this.target != null;
        }
    }

    /**
     * Grows the mob's bounding box by the same distance on every axis; a distance of 16 around a
     * box 1 block wide gives a box 33 blocks wide.
     */
    protected AABB getTargetSearchArea(double distance) {
        return this.f_26135_.m_20191_().m_82377_(distance, distance, distance);
    }

    protected void findTarget() {
        // Other classes are first collected from the search box and then narrowed to the nearest
        // match; player classes go straight to the level's player search. Both apply the same
        // conditions measured from the mob's position.
        if (this.targetType != Player.class && this.targetType != ServerPlayer.class) {
            this.target = this.f_26135_.m_9236_().m_45982_(
                    this.f_26135_.m_9236_().m_6443_(this.targetType, this.getTargetSearchArea(this.m_7623_()), entity -> true),
                    this.targetConditions, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_()
            );
        } else {
            this.target = this.f_26135_.m_9236_().m_45949_(this.targetConditions, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
        }
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.target);
        super.m_8056_();
    }

    /**
     * Replaces the stored target, so the next m_8056_ gives the mob this entity instead of a
     * searched one.
     */
    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }
}
