/*
 * Curio item that, while worn, carries one attribute modifier adding a flat 1.0 to
 * Attributes.f_22281_ and puts a grey flavour line in its tooltip. Curios reads the modifier map
 * from getAttributeModifiers, and the tooltip override runs whenever the item's tooltip is built.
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

public class GoldenFistItem extends Item implements ICurioItem {
    public GoldenFistItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // The modifier id is the uuid Curios passes in, not a fixed constant. The amount ignores
        // stack count, and ADDITION adds the 1.0 straight onto the attribute's base value.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder().put(
                Attributes.f_22281_,
                new AttributeModifier(uuid, "Golden Fist attack damage", 1.0D, AttributeModifier.Operation.ADDITION)
        ).build();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // This line is added before the superclass call, so it sits above anything the base
        // tooltip appends.
        tooltip.add(Component.m_237113_("A fist forged from gold.").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
