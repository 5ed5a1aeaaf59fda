/*
 * Reports whether any slot of the player's Curios "head" stack handler holds a RedCapsSpringItem.
 * The search runs inside two nested ifPresent callbacks and stops at the first match. A null
 * player, a missing curios inventory or a missing "head" handler all give false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.item.RedCapsSpringItem;
import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Helper to check if the player has the Red-Caps Spring equipped in a "head" curio slot.
 * Usage: boolean hasLongJump = LongJumpAccessoryHelper.hasRedCapsSpring(player);
 */
public class LongJumpAccessoryHelper {

    public static boolean hasRedCapsSpring(Player player) {
        if (player == null) return false;

        // A one-element array lets the lambdas set the result, since they can only capture
        // effectively final locals.
        final boolean[] found = { false };
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            ICuriosItemHandler handler = inv;
            handler.getStacksHandler("head").ifPresent(stacksHandler -> {
                IDynamicStackHandler stacks = stacksHandler.getStacks();
                for (int i = 0; i < stacks.getSlots(); i++) {
                    if (stacks.getStackInSlot(i).m_41720_() instanceof RedCapsSpringItem) {
                        found[0] = true;
                        // The break leaves only the slot loop, and both callbacks then return
                        // without further work.
                        break;
                    }
                }
            });
        });
        return found[0];
    }
}
