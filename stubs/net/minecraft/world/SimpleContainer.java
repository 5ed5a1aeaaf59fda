// Stand-in for net.minecraft.world.SimpleContainer: members the mod calls, written from its calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A plain list of slots. */
public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... stacks) {
        this.size = stacks.length;
        this.items = NonNullList.m_122783_(ItemStack.f_41583_, stacks);
    }

    @Override public int m_6643_() { return size; }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(count);
        m_6596_();
        return out;
    }
    @Override public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return s;
    }
    /**
     * Stores the stack as given. Minecraft's SimpleContainer also trims a stack larger than
     * getMaxStackSize() and notifies its listeners, while setChanged here is Container's no-op.
     */
    @Override public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }
    @Override public void m_6211_() {
        items.clear();
        m_6596_();
    }

    /** Adds a stack, merging into matching stacks first; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            ItemStack s = items.get(i);
            // Slots are filled in index order, so if slot 0 is empty and slot 1 holds 10 of the
            // same item, slot 0 takes the whole remainder. Minecraft's addItem first tops up
            // matching stacks, then fills empty slots.
            if (s.m_41619_()) {
                items.set(i, rest);
                rest = ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(s, rest)) {
                int move = Math.min(rest.m_41613_(), Math.min(m_6893_(), s.m_41741_()) - s.m_41613_());
                if (move > 0) {
                    s.m_41769_(move);
                    rest.m_41774_(move);
                }
            }
        }
        m_6596_();
        return rest;
    }
    public ItemStack addItem(ItemStack stack) { return m_19173_(stack); }

    public List<ItemStack> m_19195_() {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack s : items) if (!s.m_41619_()) out.add(s);
        items.clear();
        return out;
    }
    public List<ItemStack> removeAllItems() { return m_19195_(); }
}
