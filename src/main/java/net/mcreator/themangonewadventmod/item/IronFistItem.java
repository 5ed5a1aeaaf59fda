/*
 * Curios item whose getAttributeModifiers returns one flat attack modifier and whose tooltip gains
 * a gray line. Its constructor passes 1 to m_41487_ and Rarity.COMMON to m_41497_.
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

public class IronFistItem extends Item implements ICurioItem {
	public IronFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		// Builds a new one-entry map on every call that adds 1.5 to Attributes.f_22281_ by
		// ADDITION. The modifier takes the uuid the caller passes in instead of a fixed one, so
		// two calls with different uuids give modifiers with different identities.
		return ImmutableMultimap.<Attribute, AttributeModifier>builder().put(Attributes.f_22281_, new AttributeModifier(uuid, "Iron Fist attack damage", 1.5D, AttributeModifier.Operation.ADDITION)).build();
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		// The gray line is added before super.m_7373_ runs, so it sits above any lines the
		// superclass appends.
		list.add(Component.m_237113_("The Dragon Unleashed!").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(itemstack, world, list, flag);
	}
}
