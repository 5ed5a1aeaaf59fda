// Stand-in for net.minecraft.world.entity.animal.TropicalFish: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class TropicalFish extends PathfinderMob {
    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
        super(type, level);
    }

    private int variant;
    public int m_30041_() { return variant; }
    public void m_30056_(int v) { this.variant = v; }
}
