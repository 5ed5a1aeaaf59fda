/*
 * Curios accessory item with no equip logic, built with 1 passed to m_41487_ and uncommon rarity;
 * its m_7373_ override appends four keyed description lines, description_0 to description_3, after
 * the superclass lines.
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

public class MedicGloveItem extends Item implements ICurioItem {
	public MedicGloveItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// Superclass lines stay first, so the keyed lines always follow them in order.
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.medic_glove.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.medic_glove.description_1"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.medic_glove.description_2"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.medic_glove.description_3"));
	}
}
