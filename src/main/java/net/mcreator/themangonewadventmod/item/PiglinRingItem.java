/*
 * Curios ring that stacks to one. Its only code is a tooltip line about piglins; this class holds
 * no targeting behaviour.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class PiglinRingItem extends Item implements ICurioItem {
	public PiglinRingItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * Adds a plain literal line, not a translation key, so the text is the same in every language.
	 */
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		super.m_7373_(itemstack, world, components, flag);
		components.add(Component.m_237113_("Piglins will not target you unless you attack them first."));
	}
}
