/*
 * Keeps a shared list of entity UUIDs whose rendering is blocked. blockRender adds a UUID at most
 * once, releaseRender removes it, and isBlocked checks membership by a linear search.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GrabRenderManager {
	public static List<UUID> blockedEntityRenders = new ArrayList<>();

	public static void blockRender(UUID uuid) {
		if (!blockedEntityRenders.contains(uuid))
			blockedEntityRenders.add(uuid);
	}

	public static void releaseRender(UUID uuid) {
		blockedEntityRenders.remove(uuid);
	}

	public static boolean isBlocked(UUID uuid) {
		return blockedEntityRenders.contains(uuid);
	}
}
