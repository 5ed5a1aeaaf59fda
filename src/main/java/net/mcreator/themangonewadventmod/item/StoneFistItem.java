/*
 * Makes an accessory for the Curios API, stacking to one, that adds 0.5 to Attributes.f_22281_
 * through the modifiers Curios asks for per slot. It also adds a gray tooltip line. Curios calls
 * getAttributeModifiers with the slot context, a UUID and the stack, and the modifier reuses that
 * UUID.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class StoneFistItem extends Item implements ICurioItem {
	public StoneFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		// The map holds only this modifier, keyed by the uuid argument, so the id is whatever the
		// caller passes. With ADDITION, 0.5 is added, so a value of 1 becomes 1.5.
		return ImmutableMultimap.<Attribute, AttributeModifier>builder()
			.put(Attributes.f_22281_,
				new AttributeModifier(uuid, "Stone Fist attack damage", 0.5, AttributeModifier.Operation.ADDITION))
			.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// The line is added before super is called, so it appears ahead of any lines super
		// appends.
		tooltip.add(Component.m_237113_("A fist hardened like stone.").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(stack, level, tooltip, flag);
	}
}
