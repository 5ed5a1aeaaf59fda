/*
 * Flying movement control: a pending move request turns gravity off, turns the mob toward the
 * target (yaw up to 90 degrees, pitch up to maxTurn per tick) and pushes its velocity part of the
 * way toward full speed along that heading, then drops the request. When no request is pending,
 * gravity returns unless the mob was built to hover in place.
 */
package net.mcreator.themangonewadventmod;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FasterFlyingMoveControl extends MoveControl {

    private final int maxTurn;
    private final boolean hoversInPlace;

    public FasterFlyingMoveControl(Mob mob, int maxTurnRate, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurnRate;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            // Consuming the request here means steering continues only if a new target is set
            // again before the next tick.
            this.f_24981_ = MoveControl.Operation.WAIT;
            this.f_24974_.m_20242_(true);

            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            double distanceSq = dx * dx + dy * dy + dz * dz;

            // A squared distance below this, about 0.0005 blocks, counts as arrived: gravity stays
            // off but no turn or push is applied.
            if (distanceSq < 2.5000003e-07) {
                return;
            }

            Vec3 direction = new Vec3(dx, dy, dz).m_82541_();
            float targetYRot = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;

            this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYRot, 90.0F));

            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            // Pitch is skipped when both offsets are near zero, where its angle would be
            // undefined.
            if (Math.abs(dy) > 1e-5 || Math.abs(horizontalDist) > 1e-5) {
                float targetXRot = (float) -(Mth.m_14136_(dy, horizontalDist) * (180F / Math.PI));
                this.f_24974_.m_146926_(this.m_24991_(this.f_24974_.m_146909_(), targetXRot, (float) this.maxTurn));
            }

            // Steer the current velocity towards the desired velocity
            double maxSpeed = this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_);
            Vec3 desiredVelocity = direction.m_82490_(maxSpeed);

            Vec3 currentVelocity = this.f_24974_.m_20184_();
            Vec3 steeringForce = desiredVelocity.m_82546_(currentVelocity);

            // Each tick adds a quarter of the gap between desired and current velocity: with
            // desired 0.4 and current 0 on an axis, the pushes run 0.1, then 0.075, and so on.
            double accelerationFactor = 0.25;
            Vec3 pushVector = steeringForce.m_82490_(accelerationFactor);
            this.f_24974_.m_5997_(pushVector.f_82479_, pushVector.f_82480_, pushVector.f_82481_);

        } else if (!this.hoversInPlace) {
            this.f_24974_.m_20242_(false);
        }
    }
}
