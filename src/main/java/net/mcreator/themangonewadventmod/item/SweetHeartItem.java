/*
 * Curios-equippable item, limited by m_41487_(1), whose only behaviour in this class is its
 * tooltip. It implements ICurioItem but overrides none of that interface's methods.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class SweetHeartItem extends Item implements ICurioItem {
	public SweetHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("Converts 4 hearts into regenerating Honey Hearts.").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Honey Hearts regenerate after avoiding damage for 5 seconds.").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Restores half a heart every 2.5 seconds.").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Stacks with additional copies.").m_130940_(ChatFormatting.DARK_GRAY));
	}
}
