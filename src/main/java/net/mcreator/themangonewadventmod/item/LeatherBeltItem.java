/*
 * Curios item that gives its wearer one extra slot of the "charm" type. Each call builds a new
 * multimap holding one slot modifier that adds 1.0, keyed by the uuid Curios passes in rather than
 * a fixed one, so the modifier is tied to that slot context.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class LeatherBeltItem extends Item implements ICurioItem {

	public LeatherBeltItem() {
		super(new Item.Properties()
				.m_41487_(1)
				.m_41497_(Rarity.COMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
			SlotContext slotContext, UUID uuid, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();

		CuriosApi.getCuriosHelper().addSlotModifier(
				modifiers,
				"charm",   // grants one extra charm slot
				uuid,
				1.0,
				AttributeModifier.Operation.ADDITION);

		return modifiers;
	}
}
