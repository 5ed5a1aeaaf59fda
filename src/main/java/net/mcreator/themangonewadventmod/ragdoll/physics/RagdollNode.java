/*
 * Holds one ragdoll point for Verlet integration. Velocity is never stored; it is derived as
 * position minus previous position, so every velocity change is made by moving the previous point.
 * A grounded flag is cleared by beginTick, set by markGrounded and read by applyGroundFriction, so
 * it has to be marked between those calls each tick.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class RagdollNode {
    private Vec3 position;
    private Vec3 previous;
    private final double radius;
    private final double inverseMass;
    private boolean grounded;

    public RagdollNode(Vec3 position, Vec3 initialVelocity, double radius, double inverseMass) {
        this.position = position;
        // Placing previous one velocity step behind the start gives the node its starting
        // velocity.
        this.previous = position.m_82546_(initialVelocity);
        this.radius = radius;
        this.inverseMass = inverseMass;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 velocity() {
        return position.m_82546_(previous);
    }

    public double radius() {
        return radius;
    }

    public double inverseMass() {
        return inverseMass;
    }

    public boolean grounded() {
        return grounded;
    }

    public void beginTick() {
        grounded = false;
    }

    public void markGrounded() {
        grounded = true;
    }

    public void integrate(Vec3 acceleration, double damping, double maxSpeed) {
        // Damping scales the derived velocity before the speed cap; for example, velocity (3, 0,
        // 4) of length 5 with cap 2 becomes (1.2, 0, 1.6).
        Vec3 velocity = velocity().m_82490_(damping);
        double speedSqr = maxSpeed * maxSpeed;
        if (velocity.m_82556_() > speedSqr) {
            velocity = velocity.m_82541_().m_82490_(maxSpeed);
        }

        // Acceleration is added straight to the position, so it shows up in the next tick's
        // derived velocity rather than being stored.
        previous = position;
        position = position.m_82549_(velocity).m_82549_(acceleration);
    }

    /**
     * Moving only the position also changes the derived velocity, so constraint corrections carry
     * into the next tick.
     */
    public void move(Vec3 correction) {
        position = position.m_82549_(correction);
    }

    public void setVelocity(Vec3 velocity) {
        previous = position.m_82546_(velocity);
    }

    public void addVelocity(Vec3 additionalVelocity) {
        setVelocity(velocity().m_82549_(additionalVelocity));
    }

    public void stop() {
        previous = position;
    }

    public AABB collisionBox() {
        return collisionBox(position, radius);
    }

    public static AABB collisionBox(Vec3 center, double radius) {
        return new AABB(
                center.f_82479_ - radius,
                center.f_82480_ - radius,
                center.f_82481_ - radius,
                center.f_82479_ + radius,
                center.f_82480_ + radius,
                center.f_82481_ + radius
        );
    }

    public void applyGroundFriction(double friction, double sleepSpeedSqr) {
        if (!grounded) {
            return;
        }

        Vec3 velocity = velocity();
        if (velocity.m_82556_() < sleepSpeedSqr) {
            stop();
            return;
        }

        // Horizontal velocity is scaled by friction and any downward part is dropped; for example,
        // velocity (0.2, -0.3, 0) with friction 0.5 becomes (0.1, 0, 0).
        previous = position.m_82492_(velocity.f_82479_ * friction, Math.max(0.0D, velocity.f_82480_), velocity.f_82481_ * friction);
    }

    public boolean isFinite() {
        return Double.isFinite(position.f_82479_)
                && Double.isFinite(position.f_82480_)
                && Double.isFinite(position.f_82481_)
                && Double.isFinite(previous.f_82479_)
                && Double.isFinite(previous.f_82480_)
                && Double.isFinite(previous.f_82481_);
    }
}
