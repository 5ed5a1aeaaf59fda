/*
 * Curios accessory that also implements RollStaminaAccessory, contributing a flat 3 from
 * getMaxStaminaBonus and 0 from each other modifier whatever the stack or player. Its m_7373_
 * override appends a m_237119_ component and two literal lines describing that bonus.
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

public class MiddleStaminaStoneItem extends Item implements ICurioItem, RollStaminaAccessory {
	public MiddleStaminaStoneItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}


	/**
	 * Tooltip text hardcodes +3, so it must change with this value.
	 */
	public int getMaxStaminaBonus(ItemStack stack, Player player) { return 3; }
	/**
	 * These five modifiers return 0 regardless of their arguments.
	 */
	public int getRollCostModifier(ItemStack stack, Player player) { return 0; }
	public int getSlideCostModifier(ItemStack stack, Player player) { return 0; }
	public int getRegenDelayModifier(ItemStack stack, Player player) { return 0; }
	public int getRegenIntervalModifier(ItemStack stack, Player player) { return 0; }
	public int getRegenAmountBonus(ItemStack stack, Player player) { return 0; }

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237119_());
		tooltip.add(Component.m_237113_("When equipped in Special Trinkets:").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("+3 Max Stamina").m_130940_(ChatFormatting.BLUE));
	}
}
