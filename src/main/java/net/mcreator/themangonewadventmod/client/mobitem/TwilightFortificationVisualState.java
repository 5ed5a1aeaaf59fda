/*
 * Exposes a per-entity lookup for shield counts and expiry times. As shown, accept ignores its
 * arguments and get returns null for every entity id.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class TwilightFortificationVisualState {

    private TwilightFortificationVisualState() {
    }

    public static void accept(int entityId, int shieldCount, int durationTicks) {
    }

    public static ShieldState get(int entityId) {
        return null;
    }

    public record ShieldState(int shieldCount, long expiresAtNanos) {
    }

}
