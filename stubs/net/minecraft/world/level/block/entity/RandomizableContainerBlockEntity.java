// Stand-in for net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity holding a fixed number of item slots. */
public abstract class RandomizableContainerBlockEntity extends BlockEntity implements net.minecraft.world.Container {
    protected final List<ItemStack> standInItems = new ArrayList<>();

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        for (int i = 0; i < size; i++) standInItems.add(ItemStack.f_41583_);
    }

    public int m_6643_() {
        return standInItems.size();
    }

    public int getContainerSize() {
        return m_6643_();
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < standInItems.size() ? standInItems.get(slot) : ItemStack.f_41583_;
    }

    public ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < standInItems.size()) standInItems.set(slot, stack == null ? ItemStack.f_41583_ : stack);
        m_6596_();
    }

    public void setItem(int slot, ItemStack stack) {
        m_6836_(slot, stack);
    }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(count);
        m_6596_();
        return taken;
    }

    public ItemStack removeItem(int slot, int count) {
        return m_7407_(slot, count);
    }

    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (slot >= 0 && slot < standInItems.size()) standInItems.set(slot, ItemStack.f_41583_);
        return s;
    }

    public boolean m_7983_() {
        for (ItemStack s : standInItems) if (!s.m_41619_()) return false;
        return true;
    }

    public boolean isEmpty() {
        return m_7983_();
    }

    public void m_6211_() {
        for (int i = 0; i < standInItems.size(); i++) standInItems.set(i, ItemStack.f_41583_);
    }

    public void m_5856_(Player player) {
    }

    public void m_5785_(Player player) {
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        m_6211_();
        if (tag.m_128441_("Items")) {
            ListTag list = tag.m_128437_("Items", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag e = list.m_128728_(i);
                int slot = e.m_128445_("Slot") & 255;
                if (slot < standInItems.size()) standInItems.set(slot, ItemStack.m_41712_(e));
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (int i = 0; i < standInItems.size(); i++) {
            ItemStack s = standInItems.get(i);
            if (s.m_41619_()) continue;
            CompoundTag e = new CompoundTag();
            e.m_128344_("Slot", (byte) i);
            s.m_41739_(e);
            list.add(e);
        }
        tag.m_128365_("Items", list);
    }

    private final ContainerItemHandler standInHandler = new ContainerItemHandler();

    /** Forge: the slots are offered as an item handler. */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, net.minecraft.core.Direction side) {
        if (cap == net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER && !m_58901_()) {
            return net.minecraftforge.common.util.LazyOptional.of(() -> standInHandler).cast();
        }
        return super.getCapability(cap, side);
    }

    /** The container's slots as an item handler. */
    private final class ContainerItemHandler implements net.minecraftforge.items.IItemHandlerModifiable {
        @Override
        public int getSlots() {
            return m_6643_();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return m_8020_(slot);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            m_6836_(slot, stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (stack.m_41619_()) return ItemStack.f_41583_;
            ItemStack here = m_8020_(slot);
            int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
            if (!here.m_41619_()) {
                if (!ItemStack.m_150942_(here, stack)) return stack;
                limit -= here.m_41613_();
            }
            if (limit <= 0) return stack;
            int moved = Math.min(limit, stack.m_41613_());
            if (!simulate) {
                if (here.m_41619_()) {
                    ItemStack put = stack.m_41777_();
                    put.m_41764_(moved);
                    m_6836_(slot, put);
                } else {
                    here.m_41769_(moved);
                    m_6596_();
                }
            }
            if (moved >= stack.m_41613_()) return ItemStack.f_41583_;
            ItemStack rest = stack.m_41777_();
            rest.m_41764_(stack.m_41613_() - moved);
            return rest;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack here = m_8020_(slot);
            if (amount <= 0 || here.m_41619_()) return ItemStack.f_41583_;
            int n = Math.min(amount, here.m_41613_());
            if (simulate) {
                ItemStack copy = here.m_41777_();
                copy.m_41764_(n);
                return copy;
            }
            return m_7407_(slot, n);
        }
    }
}
