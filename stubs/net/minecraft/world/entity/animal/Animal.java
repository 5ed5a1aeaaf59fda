// Stand-in for net.minecraft.world.entity.animal.Animal: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Always false here, while Minecraft's Animal accepts wheat; this stub also never counts
     * inLove down.
     */
    public boolean m_6898_(net.minecraft.world.item.ItemStack stack) { return false; }
    public boolean isFood(net.minecraft.world.item.ItemStack stack) { return m_6898_(stack); }
    private int inLove;
    public boolean m_27593_() { return inLove > 0; }
    public boolean isInLove() { return m_27593_(); }
    public void m_27595_(net.minecraft.world.entity.player.Player player) { this.inLove = 600; }
    public void setInLove(net.minecraft.world.entity.player.Player player) { m_27595_(player); }
    public void m_27594_() { this.inLove = 0; }
}
