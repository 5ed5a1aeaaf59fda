/*
 * A Curios accessory: while it is in a Curios slot, getAttributeModifiers adds one flat modifier
 * of 2 to Attributes.f_22281_ under the uuid the caller passes in, and the tooltip adds a gray
 * flavour line.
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

public class DiamondFistItem extends Item implements ICurioItem {

	public DiamondFistItem() {
		super(new Item.Properties()
				.m_41487_(1)
				.m_41497_(Rarity.COMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// +2 attack damage while worn in a Curios slot
		builder.put(Attributes.f_22281_, new AttributeModifier(uuid, "Diamond Fist attack damage", 2, AttributeModifier.Operation.ADDITION));
		// The map is immutable and rebuilt on every call; slotContext and stack are not read, so
		// every slot and stack gets the same bonus.
		return builder.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// The line is added before super, so it shows above anything the parent adds.
		tooltip.add(Component.m_237113_("A fist hardened with diamond.").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(stack, level, tooltip, flag);
	}
}
