/*
 * Body parts a bone name can resolve to for ragdoll posing.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

public enum GeckoMobBoneSlot {
	ROOT,
	BODY,
	HEAD,
	LEFT_ARM,
	RIGHT_ARM,
	LEFT_HAND,
	RIGHT_HAND,
	LEFT_LEG,
	RIGHT_LEG,
	LEFT_FOOT,
	RIGHT_FOOT
}
