// Stand-in for net.minecraft.world.entity.ai.control.MoveControl: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Turns a wanted position into the mob's facing, speed and forward input, once per tick. */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected float f_24979_;
    protected float f_24980_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public boolean m_24995_() { return f_24981_ == Operation.MOVE_TO; }
    public boolean hasWanted() { return m_24995_(); }

    public double m_24999_() { return f_24978_; }
    public double getSpeedModifier() { return m_24999_(); }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }
    public void setWantedPosition(double x, double y, double z, double speed) { m_6849_(x, y, z, speed); }

    public void m_24988_(float forwards, float right) {
        f_24981_ = Operation.STRAFE;
        f_24979_ = forwards;
        f_24980_ = right;
        f_24978_ = 0.25;
    }
    public void strafe(float forwards, float right) { m_24988_(forwards, right); }

    public double m_25000_() { return f_24975_; }
    public double getWantedX() { return m_25000_(); }
    public double m_25001_() { return f_24976_; }
    public double getWantedY() { return m_25001_(); }
    public double m_25002_() { return f_24977_; }
    public double getWantedZ() { return m_25002_(); }

    public void m_8126_() {
        if (f_24981_ == Operation.STRAFE) {
            // The game first checks that the ground toward the strafe is walkable and otherwise
            // switches to straight ahead; this stub skips that check.
            f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
            f_24974_.m_21564_(f_24979_);
            f_24974_.m_21570_(f_24980_);
            f_24981_ = Operation.WAIT;
        } else if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - f_24974_.m_20185_();
            double dz = f_24977_ - f_24974_.m_20189_();
            double dy = f_24976_ - f_24974_.m_20186_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                f_24974_.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), yaw, 90.0F));
            float speed = (float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
            // The game may start a jump here toward a higher target and stay in JUMPING until it
            // lands, but this stub never jumps.
            f_24974_.m_7910_(speed);
            f_24974_.m_21564_(speed);
        } else {
            f_24974_.m_21564_(0.0F);
        }
    }
    public void tick() { m_8126_(); }

    /** Turns from one angle toward another by at most maxStep degrees. */
    protected float m_24991_(float from, float to, float maxStep) {
        float diff = Mth.m_14177_(to - from);
        if (diff > maxStep) diff = maxStep;
        if (diff < -maxStep) diff = -maxStep;
        float out = from + diff;
        if (out < 0.0F) out += 360.0F;
        else if (out > 360.0F) out -= 360.0F;
        return out;
    }
    protected float rotlerp(float from, float to, float maxStep) { return m_24991_(from, to, maxStep); }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING;
    }
}
