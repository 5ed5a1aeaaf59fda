// Stand-in for net.minecraft.world.entity.animal.Salmon: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Salmon extends PathfinderMob {
    public Salmon(EntityType<? extends Salmon> type, Level level) {
        super(type, level);
    }
}
