package net.mcreator.themangonewadventmod.network;

import java.util.HashSet;
import java.util.Set;

/** Tracks the ids of entities that are grounded on a ceiling. */
public class GravityReversalState {
    /**
     * Shared between the logical sides in one JVM and not thread-safe; ids are only unique per
     * level, so entities in two levels can collide.
     */
    public static final Set<Integer> CEILING_GROUNDED = new HashSet<>();

    public static void setCeilingGround(int entityId, boolean value) {
        if (value) CEILING_GROUNDED.add(entityId); else CEILING_GROUNDED.remove(entityId);
    }

    public static boolean isCeilingGrounded(int entityId) {
        return CEILING_GROUNDED.contains(entityId);
    }
}
