/*
 * Curios-wearable item that gives a fixed display name and one gray tooltip line. It overrides no
 * ICurioItem method, so this class itself reacts to no equip, tick or death event.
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

public class NecklaceOfUndyingItem extends Item implements ICurioItem {
	public NecklaceOfUndyingItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	/**
	 * Returns the same literal Component for every stack, whatever data the stack holds.
	 */
	@Override
	public Component m_7626_(ItemStack itemstack) {
		return Component.m_237113_("Necklace of Undying");
	}

	/**
	 * Does not call super, so this gray line is the only one this method adds.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237113_("Saves the wearer from death once, but with weakened effects.").m_130940_(ChatFormatting.GRAY));
	}
}
