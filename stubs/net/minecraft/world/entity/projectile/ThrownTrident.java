// Stand-in for net.minecraft.world.entity.projectile.ThrownTrident: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    /**
     * Empty here; a trident in the game.
     */
    private ItemStack tridentItem = ItemStack.f_41583_;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) { super(type, level); }

    @Override
    protected ItemStack m_7941_() { return tridentItem.m_41777_(); }
}
