/*
 * Defines an item built with m_41487_(1) and Rarity.UNCOMMON that implements the Curios ICurioItem
 * interface without overriding any of its methods, and shows one gray tooltip line.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WeaknessTrackingGlassesItem extends Item implements ICurioItem {

	public WeaknessTrackingGlassesItem() {
		super(new Item.Properties()
				.m_41487_(1)
				.m_41497_(Rarity.UNCOMMON));
	}

	/**
	 * Adds only this line; no superclass call is made.
	 */
	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Points toward the weakest wounded creature.")
				.m_130940_(ChatFormatting.GRAY));
	}
}
