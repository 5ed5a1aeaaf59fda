// Stand-in for net.minecraft.world.MenuProvider: members the mod calls, written from its calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Names and makes a container menu for a player. */
public interface MenuProvider {
    Component m_5446_();
    default Component getDisplayName() { return m_5446_(); }
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
    default AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return m_7208_(containerId, inventory, player); }
}
