// Stand-in for net.minecraft.world.entity.animal.Cod: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Cod extends AbstractSchoolingFish, not PathfinderMob directly.
 */
public class Cod extends PathfinderMob {
    public Cod(EntityType<? extends Cod> type, Level level) {
        super(type, level);
    }
}
