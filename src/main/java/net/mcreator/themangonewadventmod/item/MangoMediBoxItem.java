/*
 * Curios accessory item with no equip logic of its own: its constructor passes 1 to m_41487_ with
 * common rarity, and its m_7373_ override appends six keyed description lines after whatever the
 * superclass adds.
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

public class MangoMediBoxItem extends Item implements ICurioItem {
	public MangoMediBoxItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// Superclass lines go first, so the keys description_0 to description_5 always follow
		// them, appended in numeric order.
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_medi_box.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_medi_box.description_1"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_medi_box.description_2"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_medi_box.description_3"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_medi_box.description_4"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_medi_box.description_5"));
	}
}
