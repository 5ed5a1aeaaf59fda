// Stand-in for net.minecraft.world.entity.raid.Raider: members the mod calls, written from its calls.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class Raider extends Monster {
    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
