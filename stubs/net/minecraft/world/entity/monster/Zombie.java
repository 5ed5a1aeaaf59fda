// Stand-in for net.minecraft.world.entity.monster.Zombie: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /** Zombies are undead. */
    @Override
    public MobType m_6336_() { return MobType.f_21641_; }
}
