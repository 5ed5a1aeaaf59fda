/*
 * Client-side map from player UUID to radiation amplifier, written from sync packets and read by
 * RadiationLayer; a concurrent map lets reads and writes come from different threads.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class RadiationPlayerClientState {

	private static final Map<UUID, Integer> AMPLIFIERS = new ConcurrentHashMap<>();

	private RadiationPlayerClientState() {
	}

	public static void setState(UUID playerUuid, boolean active, int amplifier) {
		if (active) {
			// Negative amplifiers are clamped to 0, so a stored entry is always 0 or more and -1
			// stays reserved for "no state".
			AMPLIFIERS.put(playerUuid, Math.max(0, amplifier));
		} else {
			// An inactive update drops the entry, so later reads return -1.
			AMPLIFIERS.remove(playerUuid);
		}
	}

	public static int getAmplifier(UUID playerUuid) {
		return AMPLIFIERS.getOrDefault(playerUuid, -1);
	}

	public static void clear() {
		AMPLIFIERS.clear();
	}
}
