/*
 * Names four kinds of ragdoll impact: melee, projectile, explosion and fall.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

public enum RagdollImpactType {
    MELEE,
    PROJECTILE,
    EXPLOSION,
    FALL
}
