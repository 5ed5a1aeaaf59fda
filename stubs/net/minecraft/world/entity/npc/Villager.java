// Stand-in for net.minecraft.world.entity.npc.Villager: members the mod calls, written from its calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public AgeableMob m_142606_(net.minecraft.server.level.ServerLevel level, AgeableMob partner) { return (AgeableMob) m_6095_().m_20615_(level); }
}
