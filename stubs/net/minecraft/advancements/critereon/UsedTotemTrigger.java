// Stand-in for net.minecraft.advancements.critereon.UsedTotemTrigger: the "used a totem" advancement trigger.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Fired when a player is saved by a totem-like item; the stand-in has no advancements, so it only counts. */
public class UsedTotemTrigger {
    private int fired;

    public void m_74431_(ServerPlayer player, ItemStack stack) { fired++; }
    public void trigger(ServerPlayer player, ItemStack stack) { m_74431_(player, stack); }
    public int timesFired() { return fired; }
}
