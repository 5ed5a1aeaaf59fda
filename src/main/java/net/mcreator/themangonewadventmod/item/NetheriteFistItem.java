/*
 * Curios-wearable item that, while equipped, contributes one modifier of +3.0 on
 * Attributes.f_22281_ using ADDITION. Its gray flavour line is added before whatever the base
 * item's tooltip adds.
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

public class NetheriteFistItem extends Item implements ICurioItem {
	public NetheriteFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	/**
	 * 添加屬性修飾符，在玩家裝備後生效。
	 */
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		// The modifier's id is the uuid argument from Curios rather than a constant. A new
		// immutable map is built on every call, holding this single entry.
		return ImmutableMultimap.<Attribute, AttributeModifier>builder()
				.put(Attributes.f_22281_, new AttributeModifier(
						uuid,
						"Netherite Fist attack damage",
						3.0D, // 增加的攻擊傷害數值 (+3)
						AttributeModifier.Operation.ADDITION // 操作類型：加法
				))
				.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("A fist forged from ancient netherite.").m_130940_(ChatFormatting.GRAY));
		// Own line goes first, then super appends whatever the base item adds.
		super.m_7373_(stack, level, tooltip, flag);
	}
}
