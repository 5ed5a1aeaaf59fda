// Stand-in for net.minecraft.world.entity.monster.piglin.AbstractPiglin: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractPiglin extends Monster {
    protected AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) {
        super(type, level);
    }

    private boolean immuneToZombification;
    /**
     * Never read here; Minecraft stores it in synced entity data.
     */
    public void m_34670_(boolean b) { this.immuneToZombification = b; }
    public boolean m_34665_() { return false; }
}
