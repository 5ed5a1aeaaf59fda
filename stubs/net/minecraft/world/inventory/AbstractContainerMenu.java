// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu: members the mod calls, written from its calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/** An open container screen's server side: its slots and the stack carried by the cursor. */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }
    public MenuType<?> getType() { return m_6772_(); }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }
    protected Slot addSlot(Slot slot) { return m_38897_(slot); }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public Slot getSlot(int index) { return m_38853_(index); }

    /** Whether the player may keep using a menu opened on a block: the block is still there and within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) { return m_38889_(access, player, block); }

    /** Comparator signal (0..15) of a block entity that is a container; 0 otherwise. */
    public static int m_38938_(BlockEntity blockEntity) {
        return blockEntity instanceof Container c ? m_38918_(c) : 0;
    }
    public static int getRedstoneSignalFromBlockEntity(BlockEntity blockEntity) { return m_38938_(blockEntity); }

    /** Comparator signal of a container: 0 when empty, else 1 + 14 x its fill ratio (rounded down). */
    public static int m_38918_(Container container) {
        if (container == null || container.m_6643_() == 0) return 0;
        float fill = 0.0F;
        boolean any = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41619_()) continue;
            fill += (float) s.m_41613_() / Math.min(container.m_6893_(), s.m_41741_());
            any = true;
        }
        return any ? (int) Math.floor(fill / container.m_6643_() * 14.0F) + 1 : 0;
    }
    public static int getRedstoneSignalFromContainer(Container container) { return m_38918_(container); }

    /** Sends slot changes to the viewer; nothing to send without a client. */
    public void m_38946_() { }
    public void broadcastChanges() { m_38946_(); }

    /**
     * Empty, unlike Minecraft, which resends all slots and the carried stack.
     */
    public void m_150429_() { }
    public void broadcastFullState() { m_150429_(); }

    /**
     * Moves as much of stack as fits into slots [start, end): first onto matching stacks, then into
     * empty slots (last to first when reverse). Returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.m_150942_(stack, there)) continue;
                int max = Math.min(slot.m_6641_(), stack.m_41741_());
                int room = max - there.m_41613_();
                if (room <= 0) continue;
                int take = Math.min(room, stack.m_41613_());
                there.m_41769_(take);
                stack.m_41774_(take);
                slot.m_6654_();
                moved = true;
            }
        }
        // Keeps filling empty slots; Minecraft stops after the first empty slot it fills.
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
            int take = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), stack.m_41741_()));
            slot.m_5852_(stack.m_41620_(take));
            moved = true;
        }
        return moved;
    }
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) { return m_38903_(stack, start, end, reverse); }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * Drops the carried stack for any player; Minecraft drops it only for a dead or disconnected
     * server player, else returns it to the inventory.
     */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }
    public void removed(Player player) { m_6877_(player); }

    public ItemStack m_142621_() { return carried; }
    public ItemStack getCarried() { return m_142621_(); }

    public void m_142503_(ItemStack stack) { carried = stack; }
    public void setCarried(ItemStack stack) { m_142503_(stack); }
}
