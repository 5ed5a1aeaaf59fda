/*
 * A curio item that also implements RollStaminaAccessory. It reports a flat bonus of 1 to max
 * stamina and 0 for every other modifier, whatever the stack or player, and its tooltip describes
 * that bonus.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.roll.RollStaminaAccessory;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class StaminaStoneItem extends Item implements ICurioItem, RollStaminaAccessory {
    public StaminaStoneItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON)
        );
    }

    /**
     * Returns a constant 1. The tooltip's "+1 Max Stamina" line states the same number and must
     * change with it.
     */
    @Override
    public int getMaxStaminaBonus(ItemStack stack, Player player) {
        return 1;
    }

    /**
     * This and the next four hooks return 0 for roll cost, slide cost and the three regeneration
     * values, contributing nothing there.
     */
    @Override
    public int getRollCostModifier(ItemStack stack, Player player) {
        return 0;
    }

    @Override
    public int getSlideCostModifier(ItemStack stack, Player player) {
        return 0;
    }

    @Override
    public int getRegenDelayModifier(ItemStack stack, Player player) {
        return 0;
    }

    @Override
    public int getRegenIntervalModifier(ItemStack stack, Player player) {
        return 0;
    }

    @Override
    public int getRegenAmountBonus(ItemStack stack, Player player) {
        return 0;
    }

    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(itemstack, level, tooltip, flag);
        // An empty component separates the base tooltip from the equipped-effect text.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("When equipped in Special Trinkets:").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("+1 Max Stamina").m_130940_(ChatFormatting.BLUE));
    }
}
