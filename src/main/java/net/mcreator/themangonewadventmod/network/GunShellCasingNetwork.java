/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package net.mcreator.themangonewadventmod.network;

public final class GunShellCasingNetwork {
    private GunShellCasingNetwork() {
    }
}
