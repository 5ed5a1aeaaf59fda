// Stand-in for net.minecraft.world.entity.ai.control.LookControl: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Turns the mob's head toward a wanted point for a couple of ticks after each request. */
public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    public void m_24964_(Vec3 pos) { m_24946_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void setLookAt(Vec3 pos) { m_24964_(pos); }

    public void m_148051_(Entity entity) { m_24960_(entity, 10.0F, 40.0F); }
    public void setLookAt(Entity entity) { m_148051_(entity); }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { m_24960_(entity, yMaxRotSpeed, xMaxRotAngle); }

    /**
     * Fixes the limits at 10 and 40, whereas the game reads them from the mob, whose subclasses
     * may change them.
     */
    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0F, 40.0F); }
    public void setLookAt(double x, double y, double z) { m_24946_(x, y, z); }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        f_24941_ = x;
        f_24942_ = y;
        f_24943_ = z;
        f_24938_ = yMaxRotSpeed;
        f_24939_ = xMaxRotAngle;
        f_186068_ = 2;
    }
    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) { m_24950_(x, y, z, yMaxRotSpeed, xMaxRotAngle); }

    public boolean m_186069_() { return f_186068_ > 0; }
    public boolean isLookingAtTarget() { return m_186069_(); }

    public double m_24969_() { return f_24941_; }
    public double getWantedX() { return m_24969_(); }
    public double m_24970_() { return f_24942_; }
    public double getWantedY() { return m_24970_(); }
    public double m_24971_() { return f_24943_; }
    public double getWantedZ() { return m_24971_(); }

    /**
     * Unlike the game, this never resets pitch, never turns the idle head back to the body and
     * never keeps the head within range of the body.
     */
    public void m_8128_() {
        if (f_186068_ > 0) {
            f_186068_--;
            double dx = f_24941_ - f_24937_.m_20185_();
            double dy = f_24942_ - f_24937_.m_20188_();
            double dz = f_24943_ - f_24937_.m_20189_();
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float pitch = (float) (-(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0 / Math.PI)));
            f_24937_.m_5616_(turn(f_24937_.m_6080_(), yaw, f_24938_));
            f_24937_.m_146926_(turn(f_24937_.m_146909_(), pitch, f_24939_));
        }
    }
    public void tick() { m_8128_(); }

    private static float turn(float from, float to, float max) {
        float diff = Mth.m_14177_(to - from);
        return from + Math.max(-max, Math.min(max, diff));
    }
}
