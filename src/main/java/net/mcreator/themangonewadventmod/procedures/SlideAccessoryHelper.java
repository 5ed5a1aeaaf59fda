package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.item.SlidingMachineItem;
import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Helper to check if the player wears the Sliding Machine in any curio slot.
 * Usage: boolean canSlide = SlideAccessoryHelper.hasSlidingMachine(player);
 */
public class SlideAccessoryHelper {
    public static boolean hasSlidingMachine(Player player) {
        if (player == null) return false;
        // A player with no curios inventory gives false. Any equipped stack of SlidingMachineItem
        // counts.
        return CuriosApi.getCuriosInventory(player).map(inv -> inv.isEquipped(stack -> stack.m_41720_() instanceof SlidingMachineItem)).orElse(false);
    }
}
