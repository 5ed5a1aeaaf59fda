// Stand-in for net.minecraft.world.Container: members the mod calls, written from its calls.
package net.minecraft.world;

import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
    int LARGE_MAX_STACK_SIZE = 64;

    int m_6643_();
    default int getContainerSize() { return m_6643_(); }
    ItemStack m_8020_(int slot);
    default ItemStack getItem(int slot) { return m_8020_(slot); }
    /** Splits up to count items off a slot. */
    ItemStack m_7407_(int slot, int count);
    default ItemStack removeItem(int slot, int count) { return m_7407_(slot, count); }
    /** Empties a slot and returns what was there. */
    ItemStack m_8016_(int slot);
    default ItemStack removeItemNoUpdate(int slot) { return m_8016_(slot); }
    void m_6836_(int slot, ItemStack stack);
    default void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }

    /**
     * In Minecraft isEmpty is abstract and each container supplies it; this stub gives it a
     * default that scans every slot.
     */
    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }
    default boolean isEmpty() { return m_7983_(); }
    default int m_6893_() { return LARGE_MAX_STACK_SIZE; }
    default int getMaxStackSize() { return m_6893_(); }
    /**
     * In this stub setChanged defaults to doing nothing, while Minecraft declares it abstract.
     */
    default void m_6596_() {}
    default void setChanged() { m_6596_(); }
    /**
     * Every player passes by default in this stub, while Minecraft leaves stillValid abstract.
     */
    default boolean m_6542_(Player player) { return true; }
    default boolean stillValid(Player player) { return m_6542_(player); }
    default void m_5856_(Player player) {}
    default void startOpen(Player player) { m_5856_(player); }
    default void m_5785_(Player player) {}
    default void stopOpen(Player player) { m_5785_(player); }
    default boolean m_7013_(int slot, ItemStack stack) { return true; }
    default boolean canPlaceItem(int slot, ItemStack stack) { return m_7013_(slot, stack); }
    /**
     * In Minecraft clearContent is abstract; this stub defaults it to writing the empty stack into
     * each slot.
     */
    default void m_6211_() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
    default void clearContent() { m_6211_(); }
    default int m_18947_(Item item) {
        int n = 0;
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41720_() == item) n += s.m_41613_();
        }
        return n;
    }
    default int countItem(Item item) { return m_18947_(item); }
    default boolean m_18949_(Set<Item> items) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (items.contains(s.m_41720_()) && s.m_41613_() > 0) return true;
        }
        return false;
    }
    default boolean hasAnyOf(Set<Item> items) { return m_18949_(items); }
    default boolean m_216874_(Predicate<ItemStack> p) {
        for (int i = 0; i < m_6643_(); i++) if (p.test(m_8020_(i))) return true;
        return false;
    }
    default boolean hasAnyMatching(Predicate<ItemStack> p) { return m_216874_(p); }
}
