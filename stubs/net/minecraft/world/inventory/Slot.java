// Stand-in for net.minecraft.world.inventory.Slot: members the mod calls, written from its calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a view of one index of a container. */
public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    public ItemStack getItem() { return m_7993_(); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public boolean hasItem() { return m_6657_(); }

    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }
    public void set(ItemStack stack) { m_5852_(stack); }

    public void m_6654_() { f_40218_.m_6596_(); }
    public void setChanged() { m_6654_(); }

    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean mayPlace(ItemStack stack) { return m_5857_(stack); }

    public boolean m_8010_(Player player) { return true; }
    public boolean mayPickup(Player player) { return m_8010_(player); }

    public int m_6641_() { return f_40218_.m_6893_(); }
    public int getMaxStackSize() { return m_6641_(); }

    public ItemStack m_6201_(int amount) { return f_40218_.m_7407_(slot, amount); }
    public ItemStack remove(int amount) { return m_6201_(amount); }

    /** After the player takes the stack out of this slot. */
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
    public void onTake(Player player, ItemStack stack) { m_142406_(player, stack); }

    public boolean m_6659_() { return true; }
    public boolean isActive() { return m_6659_(); }

    public int getSlotIndex() { return slot; }
    public int m_150661_() { return slot; }
    public int getContainerSlot() { return m_150661_(); }
}
