/*
 * Holds nothing but a private constructor, so it cannot be instantiated.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

public final class GeckoMobRagdollRenderEvents {
	private GeckoMobRagdollRenderEvents() {
	}
}
