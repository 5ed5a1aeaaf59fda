// Stand-in for net.minecraft.world.entity.animal.Sheep: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    private net.minecraft.world.item.DyeColor color = net.minecraft.world.item.DyeColor.WHITE;
    private boolean sheared;
    public net.minecraft.world.item.DyeColor m_29874_() { return color; }
    public net.minecraft.world.item.DyeColor getColor() { return m_29874_(); }
    public void m_29855_(net.minecraft.world.item.DyeColor c) { this.color = c; }
    public void setColor(net.minecraft.world.item.DyeColor c) { m_29855_(c); }
    public boolean m_29875_() { return sheared; }
    public void m_29879_(boolean b) { this.sheared = b; }
    public void setSheared(boolean b) { m_29879_(b); }

    /**
     * Gives a new sheep of this type with default white wool; Minecraft also mixes the parents'
     * colors for the lamb.
     */
    @Override
    public AgeableMob m_142606_(net.minecraft.server.level.ServerLevel level, AgeableMob partner) { return (AgeableMob) m_6095_().m_20615_(level); }
}
