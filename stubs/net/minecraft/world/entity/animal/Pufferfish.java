// Stand-in for net.minecraft.world.entity.animal.Pufferfish: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Pufferfish extends PathfinderMob {
    public Pufferfish(EntityType<? extends Pufferfish> type, Level level) {
        super(type, level);
    }

    /**
     * Kept as a plain field here; Minecraft keeps it in synced entity data.
     */
    private int puffState;
    public int m_29631_() { return puffState; }
    public void m_29618_(int state) { this.puffState = state; }
    public void setPuffState(int state) { m_29618_(state); }
}
