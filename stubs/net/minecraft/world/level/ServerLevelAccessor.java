// Stand-in for net.minecraft.world.level.ServerLevelAccessor (the level given to Mob.finalizeSpawn and spawn rules): a level on the server side.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;

/**
 * m_6018_ casts this, so it throws for any accessor that is not itself a ServerLevel. Minecraft's
 * accessors each return their level.
 */
public interface ServerLevelAccessor extends LevelAccessor {
    /** The server level behind this accessor (a ServerLevel is its own). */
    default ServerLevel m_6018_() { return (ServerLevel) this; }

    default Difficulty m_46791_() { return m_6018_().m_46791_(); }
}
