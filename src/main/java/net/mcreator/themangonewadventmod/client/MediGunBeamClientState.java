/*
 * Holds the client's map from healer UUID to target UUID for beams currently shown. Packets add or
 * remove entries, the renderer iterates a copied snapshot, and clear empties it. Each healer has
 * one entry, so a new target replaces the old one.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class MediGunBeamClientState {
	private static final Map<UUID, UUID> ACTIVE_BEAMS = new ConcurrentHashMap<>();

	private MediGunBeamClientState() {
	}

	public static void setBeam(UUID healerUuid, UUID targetUuid, boolean active) {
		if (active) {
			ACTIVE_BEAMS.put(healerUuid, targetUuid);
		} else {
			ACTIVE_BEAMS.remove(healerUuid);
		}
	}

	public static Map<UUID, UUID> snapshot() {
		return new HashMap<>(ACTIVE_BEAMS);
	}

	public static void clear() {
		ACTIVE_BEAMS.clear();
	}
}
