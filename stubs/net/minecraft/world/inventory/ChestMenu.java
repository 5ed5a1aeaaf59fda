// Stand-in for net.minecraft.world.inventory.ChestMenu: members the mod calls, written from its calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A chest screen: rows of 9 slots over a container, then the player's inventory. */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        this.containerRows = rows;
        // Unlike Minecraft, no player inventory slots follow these rows.
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < 9; c++)
                m_38897_(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
    }

    public Container m_39261_() { return container; }
    public Container getContainer() { return m_39261_(); }

    public int m_39266_() { return containerRows; }
    public int getRowCount() { return m_39266_(); }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
