// Stand-in for net.minecraftforge.items.ItemHandlerHelper: item handler utilities (give to player...).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** Into the player's inventory; what does not fit is dropped at the player. */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.m_41619_()) return;
        // No pickup sound is played and no pickup delay is set on the drop, unlike Forge.
        ItemStack rest = stack.m_41777_();
        if (!player.m_150109_().m_36054_(rest) || !rest.m_41619_()) {
            if (!rest.m_41619_()) player.m_36176_(rest, false);
        }
    }

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && ItemStack.m_150942_(a, b);
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0) return ItemStack.f_41583_;
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }
}
