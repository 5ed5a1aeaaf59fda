package net.mcreator.themangonewadventmod.roll;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A curio that changes roll stamina; RollStaminaSystem adds up every worn one. Each value is
 * added to the base: 0 leaves it unchanged.
 */
public interface RollStaminaAccessory {
    /**
     * A negative value lowers the base by that much.
     */
    int getMaxStaminaBonus(ItemStack stack, Player player);

    int getRollCostModifier(ItemStack stack, Player player);

    int getSlideCostModifier(ItemStack stack, Player player);

    int getRegenDelayModifier(ItemStack stack, Player player);

    /**
     * Each result is summed with the other worn accessories before it is added to the base.
     */
    int getRegenIntervalModifier(ItemStack stack, Player player);

    int getRegenAmountBonus(ItemStack stack, Player player);
}
