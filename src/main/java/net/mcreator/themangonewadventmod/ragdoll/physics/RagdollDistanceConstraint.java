/*
 * Keeps two ragdoll nodes near a rest length by moving both along the line between them. Each
 * node's share of the move follows its inverse mass, and the whole move is scaled by a stiffness
 * factor.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

import net.minecraft.world.phys.Vec3;

public final class RagdollDistanceConstraint implements RagdollConstraint {
    private final RagdollNode first;
    private final RagdollNode second;
    private final double length;
    private final double stiffness;

    public RagdollDistanceConstraint(RagdollNode first, RagdollNode second, double length, double stiffness) {
        this.first = first;
        this.second = second;
        this.length = length;
        this.stiffness = stiffness;
    }

    @Override
    public void solve() {
        Vec3 delta = second.position().m_82546_(first.position());
        double currentLength = delta.m_82553_();
        // Nearly coincident nodes give no direction to push along, and dividing by the length
        // below would blow up.
        if (currentLength < 0.000001D) {
            return;
        }

        double firstMass = first.inverseMass();
        double secondMass = second.inverseMass();
        double totalMass = firstMass + secondMass;
        if (totalMass <= 0.0D) {
            return;
        }

        // Example: length 1, current 2, stiffness 0.5, equal masses: difference is 0.5, correction
        // is a quarter of delta, and each node moves 0.25 toward the other, leaving them 1.5
        // apart.
        double difference = (currentLength - length) / currentLength;
        Vec3 correction = delta.m_82490_(difference * stiffness);
        first.move(correction.m_82490_(firstMass / totalMass));
        second.move(correction.m_82490_(-secondMass / totalMass));
    }
}
