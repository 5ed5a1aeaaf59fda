// Stand-in for net.minecraft.world.CompoundContainer: members the mod calls, written from its calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Two containers seen as one (a double chest). */
public class CompoundContainer implements Container {
    /**
     * canPlaceItem is not overridden, so every slot accepts any stack here. Minecraft's
     * CompoundContainer instead asks whichever half holds the slot.
     */
    private final Container first, second;

    public CompoundContainer(Container first, Container second) { this.first = first; this.second = second; }

    public boolean m_18927_(Container c) { return first == c || second == c; }
    public boolean contains(Container c) { return m_18927_(c); }

    @Override public int m_6643_() { return first.m_6643_() + second.m_6643_(); }
    @Override public ItemStack m_8020_(int slot) { return slot >= first.m_6643_() ? second.m_8020_(slot - first.m_6643_()) : first.m_8020_(slot); }
    @Override public ItemStack m_7407_(int slot, int count) { return slot >= first.m_6643_() ? second.m_7407_(slot - first.m_6643_(), count) : first.m_7407_(slot, count); }
    @Override public ItemStack m_8016_(int slot) { return slot >= first.m_6643_() ? second.m_8016_(slot - first.m_6643_()) : first.m_8016_(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) {
        if (slot >= first.m_6643_()) second.m_6836_(slot - first.m_6643_(), stack);
        else first.m_6836_(slot, stack);
    }
    @Override public int m_6893_() { return first.m_6893_(); }
    @Override public void m_6596_() { first.m_6596_(); second.m_6596_(); }
    @Override public boolean m_6542_(Player p) { return first.m_6542_(p) && second.m_6542_(p); }
    @Override public void m_5856_(Player p) { first.m_5856_(p); second.m_5856_(p); }
    @Override public void m_5785_(Player p) { first.m_5785_(p); second.m_5785_(p); }
    @Override public void m_6211_() { first.m_6211_(); second.m_6211_(); }
}
