/*
 * Holds short-lived hand and pose-mode hints per entity id, each stamped with a System.nanoTime
 * deadline. accept writes or clears a hint and get returns it until the deadline, removing it
 * lazily once it has passed.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side, time-limited item-use pose hints keyed by entity id.
 * Entries expire shortly after their duration has passed.
 */
@OnlyIn(Dist.CLIENT)
public final class ExternalItemUseVisualState {
    /**
     * A concurrent map lets accept and get run on different threads.
     */
    private static final Map<Integer, VisualState> STATES = new ConcurrentHashMap<>();

    private ExternalItemUseVisualState() {}

    public static void accept(int entityId, int hand, int poseMode, int durationTicks) {
        // A non-positive duration or pose mode removes any existing hint instead of storing one.
        if (durationTicks <= 0 || poseMode <= 0) {
            STATES.remove(entityId);
            return;
        }
        // Each tick counts as 50 ms plus a 150 ms grace. Example: 20 ticks expire 1.15 s after the
        // call.
        long expires = System.nanoTime() + (long)Math.max(1, durationTicks) * 50_000_000L + 150_000_000L;
        STATES.put(entityId, new VisualState(hand, poseMode, expires));
    }

    public static VisualState get(int entityId) {
        VisualState state = STATES.get(entityId);
        if (state == null) return null;
        if (System.nanoTime() > state.expiresAtNanos()) {
            // Two-argument remove drops the entry only if it is still this state, so a newer
            // accept made meanwhile survives.
            STATES.remove(entityId, state);
            return null;
        }
        return state;
    }

    public record VisualState(int hand, int poseMode, long expiresAtNanos) {
    }
}
