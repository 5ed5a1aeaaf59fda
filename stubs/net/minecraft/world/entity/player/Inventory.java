// Stand-in for net.minecraft.world.entity.player.Inventory: members the mod calls, written from its calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A player's 36 main slots (0-8 the hotbar), 4 armor slots and the offhand slot. */
public class Inventory implements net.minecraft.world.Container {
    public static final int INVENTORY_SIZE = 36;
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);   // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);    // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);    // offhand
    public int f_35977_;                                                                            // selected
    public final Player f_35978_;                                                                   // player
    private int timesChanged;

    public Inventory(Player player) { this.f_35978_ = player; }

    private List<List<ItemStack>> compartments() { return List.of(f_35974_, f_35975_, f_35976_); }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public ItemStack getSelected() { return m_36056_(); }
    public static int m_36059_() { return 9; }
    public static boolean m_36045_(int slot) { return slot >= 0 && slot < 9; }

    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
    public int getContainerSize() { return m_6643_(); }
    public ItemStack m_8020_(int slot) {
        for (List<ItemStack> l : compartments()) {
            if (slot < l.size()) return l.get(slot);
            slot -= l.size();
        }
        return ItemStack.f_41583_;
    }
    public ItemStack getItem(int slot) { return m_8020_(slot); }
    public void m_6836_(int slot, ItemStack stack) {
        for (List<ItemStack> l : compartments()) {
            if (slot < l.size()) { l.set(slot, stack); return; }
            slot -= l.size();
        }
    }
    public void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }
    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(count);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return out;
    }
    public ItemStack removeItem(int slot, int count) { return m_7407_(slot, count); }
    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return s;
    }
    public ItemStack removeItemNoUpdate(int slot) { return m_8016_(slot); }
    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> l : compartments()) {
            for (int i = 0; i < l.size(); i++) if (l.get(i) == stack) { l.set(i, ItemStack.f_41583_); return; }
        }
    }
    public void removeItem(ItemStack stack) { m_36057_(stack); }
    public boolean m_7983_() {
        for (List<ItemStack> l : compartments()) for (ItemStack s : l) if (!s.m_41619_()) return false;
        return true;
    }
    public boolean isEmpty() { return m_7983_(); }
    public boolean m_36063_(ItemStack stack) {
        for (List<ItemStack> l : compartments())
            for (ItemStack s : l) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }
    public boolean contains(ItemStack stack) { return m_36063_(stack); }
    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }
    public int getFreeSlot() { return m_36050_(); }
    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return i;
        }
        return -1;
    }
    public int findSlotMatchingItem(ItemStack stack) { return m_36030_(stack); }

    /** Puts the stack into matching stacks, then free slots; what fits is taken from the given stack. */
    public boolean m_36054_(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        // Minecraft first tops up the selected hotbar slot and the offhand before scanning the
        // main slots; this stub stacks only into the 36 main slots, lowest index first.
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        while (!stack.m_41619_()) {
            int free = m_36050_();
            if (free < 0) break;
            int move = Math.min(stack.m_41613_(), stack.m_41741_());
            f_35974_.set(free, stack.m_255036_(move));
            stack.m_41774_(move);
        }
        m_6596_();
        return stack.m_41619_();
    }
    public boolean add(ItemStack stack) { return m_36054_(stack); }
    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack) && !stack.m_41619_()) f_35978_.m_36176_(stack, false);
    }
    public void placeItemBackInInventory(ItemStack stack) { m_150079_(stack); }

    /** Removes up to max items matching (max 0 = count only, -1 = all); returns how many matched. */
    public int m_36022_(Predicate<ItemStack> test, int max, Object craftSlots) {
        // The craftSlots argument is ignored here; Minecraft also clears or counts matches in that
        // crafting container and in the stack carried on the open menu's cursor.
        int found = 0;
        boolean countOnly = max == 0;
        for (List<ItemStack> l : compartments()) {
            for (int i = 0; i < l.size(); i++) {
                ItemStack s = l.get(i);
                if (s.m_41619_() || !test.test(s)) continue;
                int n = max < 0 ? s.m_41613_() : Math.min(max - found, s.m_41613_());
                if (countOnly) n = s.m_41613_();
                found += n;
                if (!countOnly) {
                    s.m_41774_(n);
                    if (s.m_41619_()) l.set(i, ItemStack.f_41583_);
                    if (max > 0 && found >= max) return found;
                }
            }
        }
        return found;
    }
    public int clearOrCountMatchingItems(Predicate<ItemStack> test, int max, Object craftSlots) { return m_36022_(test, max, craftSlots); }

    public void m_6211_() { for (List<ItemStack> l : compartments()) for (int i = 0; i < l.size(); i++) l.set(i, ItemStack.f_41583_); }
    public void clearContent() { m_6211_(); }
    public void m_36071_() {
        for (List<ItemStack> l : compartments())
            for (int i = 0; i < l.size(); i++) {
                ItemStack s = l.get(i);
                if (!s.m_41619_()) { f_35978_.m_7197_(s, true, false); l.set(i, ItemStack.f_41583_); }
            }
    }
    public void dropAll() { m_36071_(); }
    public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }
    public ItemStack getArmor(int slot) { return m_36052_(slot); }
    public void m_6596_() { timesChanged++; }
    public void setChanged() { m_6596_(); }
    public int m_36072_() { return timesChanged; }
    /**
     * Always true here; Minecraft refuses a removed player or one more than 8 blocks (squared
     * distance 64) from the inventory's owner.
     */
    public boolean m_6542_(Player player) { return true; }
    public void m_36068_() {
        for (List<ItemStack> l : compartments())
            for (int i = 0; i < l.size(); i++) if (!l.get(i).m_41619_()) l.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
    }
    public void tick() { m_36068_(); }
}
