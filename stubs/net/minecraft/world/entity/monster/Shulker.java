// Stand-in for net.minecraft.world.entity.monster.Shulker: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.level.Level;

public class Shulker extends AbstractGolem {
    public Shulker(EntityType<? extends Shulker> type, Level level) {
        super(type, level);
    }
}
