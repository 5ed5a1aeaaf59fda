// Stand-in for net.minecraftforge.items.wrapper.SidedInvWrapper (for the mod's container block entities): a WorldlyContainer seen from one side as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * isItemValid keeps the default of true for every slot and stack; Forge's wrapper overrides it to
 * ask the container's canPlaceItem and give false for an index the side lacks. insertItem here
 * still makes both placement checks.
 */
public class SidedInvWrapper implements IItemHandlerModifiable {
    private final WorldlyContainer inv;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
    }

    /** One handler per side given, in that order. */
    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandlerModifiable>[] create(WorldlyContainer inv, Direction... sides) {
        LazyOptional<IItemHandlerModifiable>[] out = new LazyOptional[sides.length];
        for (int i = 0; i < sides.length; i++) {
            SidedInvWrapper w = new SidedInvWrapper(inv, sides[i]);
            out[i] = LazyOptional.of(() -> w);
        }
        return out;
    }

    private int slot(int i) {
        int[] slots = inv.m_7071_(side);
        return i >= 0 && i < slots.length ? slots[i] : -1;
    }

    @Override
    public int getSlots() {
        return inv.m_7071_(side).length;
    }

    @Override
    public ItemStack getStackInSlot(int i) {
        int s = slot(i);
        return s < 0 ? ItemStack.f_41583_ : inv.m_8020_(s);
    }

    @Override
    public void setStackInSlot(int i, ItemStack stack) {
        int s = slot(i);
        if (s < 0) return;
        inv.m_6836_(s, stack);
        inv.m_6596_();
    }

    @Override
    public ItemStack insertItem(int i, ItemStack stack, boolean simulate) {
        int s = slot(i);
        if (s < 0 || stack.m_41619_() || !inv.m_7155_(s, stack, side) || !inv.m_7013_(s, stack)) return stack;
        return InvWrapper.insert(inv, s, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int i, int amount, boolean simulate) {
        int s = slot(i);
        if (s < 0 || amount <= 0) return ItemStack.f_41583_;
        ItemStack existing = inv.m_8020_(s);
        if (existing.m_41619_() || !inv.m_7157_(s, existing, side)) return ItemStack.f_41583_;
        return InvWrapper.extract(inv, s, existing, amount, simulate);
    }

    @Override
    public int getSlotLimit(int i) {
        return inv.m_6893_();
    }
}
