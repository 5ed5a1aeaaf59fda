// Stand-in for net.minecraft.world.entity.monster.warden.Warden: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }
}
