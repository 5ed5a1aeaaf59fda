// Stand-in for net.minecraft.world.entity.projectile.ThrowableProjectile: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown thing: moves by its motion, slows down, falls by its gravity, and hits what is on its way. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        hitWithEvent(hit);
        if (m_213877_()) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_37283_();
        // The 0.8 drag in water and 0.99 in air match the game, but this stub spawns no bubble
        // particles in water and runs no inside-block checks after moving, as the game's tick
        // does.
        float drag = m_20069_() ? 0.8F : 0.99F;
        m_20256_(v.m_82490_(drag));
        if (!m_20068_()) {
            Vec3 w = m_20184_();
            m_20334_(w.f_82479_, w.f_82480_ - m_7139_(), w.f_82481_);
        }
    }

    protected float m_7139_() { return 0.03F; }
    protected float getGravity() { return m_7139_(); }

    @Override
    public boolean m_6783_(double distSq) {
        double d = m_20191_().m_82309_() * 4.0D;
        if (Double.isNaN(d)) d = 4.0D;
        d *= 64.0D;
        return distSq < d * d;
    }
}
