/*
 * Curio built with m_41487_(1) that may only go in a slot whose identifier is "head". It also adds
 * two gray lines of fixed English text to its tooltip.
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

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RedCapsSpringItem extends Item implements ICurioItem {
	public RedCapsSpringItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack itemStack) {
        // This is an exact, case-sensitive match, so any other identifier, including null, returns
        // false.
        return "head".equals(slotContext.identifier());
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack itemStack) {
        // Delegates so that equipping by use follows the same head-only rule as canEquip.
        return canEquip(slotContext, itemStack);
    }

    @Override
    public void m_7373_(ItemStack itemStack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The base tooltip lines are added first, so the two lines below appear after them.
        super.m_7373_(itemStack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Roll, then jump to perform a long jump.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Replaces your hurt sound with a familiar cry.").m_130940_(ChatFormatting.GRAY));
    }
}
