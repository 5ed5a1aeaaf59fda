/*
 * One solve call enforces a single ragdoll constraint in place.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

public interface RagdollConstraint {
    void solve();
}
