// Stand-in for net.minecraft.world.level.WorldGenLevel: members the mod calls, written from its calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** The level a feature places blocks into. */
public interface WorldGenLevel extends ServerLevelAccessor {
    ServerLevel getLevel();

    /**
     * Always 0 here, unlike the game, which gives the world seed.
     */
    default long getSeed() {
        return 0L;
    }
}
