// Stand-in for net.minecraftforge.items.wrapper.InvWrapper: a vanilla Container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    public Container getInv() { return inv; }

    @Override
    public int getSlots() { return inv.m_6643_(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.m_6836_(slot, stack);
        inv.m_6596_();
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        // Forge's InvWrapper also refuses a stack the container's canPlaceItem rejects, and its
        // isItemValid asks that method; here neither check exists, so isItemValid is the default
        // true.
        return insert(inv, slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack existing = inv.m_8020_(slot);
        if (existing.m_41619_()) return ItemStack.f_41583_;
        return extract(inv, slot, existing, amount, simulate);
    }

    /** Puts what fits of the (non-empty) stack into the container's slot; returns the rest. */
    static ItemStack insert(Container inv, int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = inv.m_8020_(slot);
        int limit = Math.min(inv.m_6893_(), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!ItemStack.m_150942_(stack, existing)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) {
                ItemStack put = stack.m_41777_();
                put.m_41764_(moved);
                inv.m_6836_(slot, put);
            } else {
                existing.m_41769_(moved);
            }
            inv.m_6596_();
        }
        if (moved == stack.m_41613_()) return ItemStack.f_41583_;
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    /** Takes up to {@code amount} of the slot's (non-empty) stack {@code existing}; returns what was taken. */
    static ItemStack extract(Container inv, int slot, ItemStack existing, int amount, boolean simulate) {
        int n = Math.min(amount, existing.m_41613_());
        ItemStack out = existing.m_41777_();
        out.m_41764_(n);
        if (!simulate) {
            inv.m_7407_(slot, n);
            inv.m_6596_();
        }
        return out;
    }

    @Override
    public int getSlotLimit(int slot) { return inv.m_6893_(); }
}
