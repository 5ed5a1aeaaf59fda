// Stand-in for net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * A container block entity whose slots may first be filled from a loot table (rolled when the slots
 * are first used). Subclasses hold the slot list.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    protected abstract void m_6520_(NonNullList<ItemStack> items);

    public void setLootTable(ResourceLocation table, long seed) {
        this.lootTable = table;
        this.lootTableSeed = seed;
    }

    /** Reads the loot table reference; true when there is one (the items are then not in the tag). */
    protected boolean m_59631_(CompoundTag tag) {
        if (tag.m_128425_("LootTable", 8)) {
            this.lootTable = new ResourceLocation(tag.m_128461_("LootTable"));
            this.lootTableSeed = tag.m_128454_("LootTableSeed");
            return true;
        }
        return false;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.m_128359_("LootTable", lootTable.toString());
        if (lootTableSeed != 0L) tag.m_128356_("LootTableSeed", lootTableSeed);
        return true;
    }

    /** Rolls the loot table into the slots, once. */
    public void unpackLootTable(Player player) {
        if (lootTable == null || !(f_58857_ instanceof ServerLevel level) || level.m_7654_() == null) return;
        LootTable table = level.m_7654_().getLootData().getLootTable(lootTable);
        this.lootTable = null;
        LootParams.Builder params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, Vec3.m_82512_(f_58858_));
        if (player != null) params.withParameter(LootContextParams.THIS_ENTITY, player);
        // Ignores lootTableSeed and the player's luck, and puts the rolled stacks into the first
        // empty slots in order; Minecraft fills the container with the seed, scattering and
        // splitting stacks over random empty slots.
        List<ItemStack> stacks = table.getRandomItems(params.create(LootContextParamSets.CHEST));
        NonNullList<ItemStack> items = m_7086_();
        int slot = 0;
        for (ItemStack s : stacks) {
            while (slot < items.size() && !items.get(slot).m_41619_()) slot++;
            if (slot >= items.size()) break;
            items.set(slot++, s);
        }
        m_6596_();
    }

    /** Opening the menu first rolls the loot table for the player who opens it. */
    @Override
    public net.minecraft.world.inventory.AbstractContainerMenu m_7208_(int containerId, net.minecraft.world.entity.player.Inventory inventory, Player player) {
        unpackLootTable(player);
        return super.m_7208_(containerId, inventory, player);
    }

    @Override
    public boolean m_7983_() {
        unpackLootTable(null);
        for (ItemStack s : m_7086_()) if (!s.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        unpackLootTable(null);
        NonNullList<ItemStack> items = m_7086_();
        // Out-of-range slots give the empty stack here; Minecraft's list lookup throws instead.
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        unpackLootTable(null);
        ItemStack taken = ContainerHelper.removeItem(m_7086_(), slot, count);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        unpackLootTable(null);
        return ContainerHelper.takeItem(m_7086_(), slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        unpackLootTable(null);
        NonNullList<ItemStack> items = m_7086_();
        if (slot < 0 || slot >= items.size()) return;
        ItemStack put = stack == null ? ItemStack.f_41583_ : stack;
        if (put.m_41613_() > m_6893_()) put.m_41764_(m_6893_());
        items.set(slot, put);
        m_6596_();
    }

    @Override
    public void m_6211_() {
        unpackLootTable(null);
        m_7086_().clear();
    }

    /**
     * Empty here, and the chest and shulker box block entities in this package do not override it,
     * so opening never counts an opener; Minecraft's chest and shulker box count openers in this
     * hook.
     */
    @Override
    public void m_5856_(Player player) {
    }

    @Override
    public void m_5785_(Player player) {
    }

    private final ContainerItemHandler standInHandler = new ContainerItemHandler();

    /** Forge: the slots are offered as an item handler. */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, net.minecraft.core.Direction side) {
        if (cap == net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER && !f_58859_) {
            // Builds a new LazyOptional on each call and never invalidates it; Forge's container
            // block entities hand out one stored wrapper that is invalidated along with the
            // capabilities.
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
            return m_6893_();
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (stack.m_41619_() || !m_7013_(slot, stack)) return stack;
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
