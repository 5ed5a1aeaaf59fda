// Stand-in for net.minecraft.world.entity.SpawnPlacements: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

/** Where each entity type may spawn naturally; the rules are kept as registered. */
public class SpawnPlacements {
    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, net.minecraft.world.level.ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    private static final Map<EntityType<?>, Object[]> DATA = new HashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second registration for the same type silently replaces the first. The game's register
        // throws an IllegalStateException on a duplicate.
        DATA.put(type, new Object[] {placement, heightmap, predicate});
    }
    public static <T extends Mob> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        m_21754_(type, placement, heightmap, predicate);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, net.minecraft.world.level.ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Object[] d = DATA.get(type);
        return d == null || ((SpawnPredicate<T>) d[2]).m_217080_(type, level, reason, pos, random);
    }
    public static Type m_21752_(EntityType<?> type) {
        Object[] d = DATA.get(type);
        return d == null ? Type.NO_RESTRICTIONS : (Type) d[0];
    }
}
