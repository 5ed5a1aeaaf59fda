// Stand-in for net.minecraft.world.entity.projectile.ShulkerBullet: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A bullet that flies towards its target. */
public class ShulkerBullet extends Projectile {
    public static final EntityType<ShulkerBullet> TYPE = new EntityType<>(ShulkerBullet::new, MobCategory.MISC,
            EntityDimensions.m_20395_(0.3125F, 0.3125F), false, "shulker_bullet");
    private Entity finalTarget;

    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public ShulkerBullet(Level level, LivingEntity shooter, Entity target, Direction.Axis axis) {
        this(TYPE, level);
        m_5602_(shooter);
        this.finalTarget = target;
        m_7678_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() * 0.5D, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (finalTarget != null && finalTarget.m_6084_()) {
            Vec3 to = new Vec3(finalTarget.m_20185_() - m_20185_(), finalTarget.m_20186_() + finalTarget.m_20206_() * 0.5D - m_20186_(),
                    finalTarget.m_20189_() - m_20189_());
            // The game's bullet steps along axis-aligned directions toward its target, while this
            // stub steers straight at the target's mid-height.
            if (to.m_82556_() > 1.0E-7D) m_20256_(m_20184_().m_82549_(to.m_82541_().m_82490_(0.2D)).m_82490_(0.7D));
        }
        hitWithEvent(ProjectileUtil.m_278158_(this, this::m_5603_));
        if (m_213877_()) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        if (f_19797_ > 300) m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity owner = m_19749_();
        LivingEntity lo = owner instanceof LivingEntity l ? l : null;
        // Unlike the game, a hit here gives no levitation effect.
        hit.m_82443_().m_6469_(m_269291_().m_269390_(this, lo), 4.0F);
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        m_146870_();
    }
}
