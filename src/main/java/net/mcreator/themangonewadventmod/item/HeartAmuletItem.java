/*
 * Curio amulet that may only sit in the necklace slot and forwards its equip, unequip and per-tick
 * hooks to HeartCrystalSystem. Each hook passes the ServerPlayer, and the tick hook also passes
 * the worn stack. Every hook repeats the necklace check and ignores wearers that are not
 * ServerPlayer, so client-side and non-player calls never reach the system.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.heart.HeartCrystalSystem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class HeartAmuletItem extends Item implements ICurioItem {

	public HeartAmuletItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(stack, level, list, flag);
		list.add(Component.m_237113_("Matches your max health, up to 10 crystal hearts.").m_130940_(ChatFormatting.WHITE));
		list.add(Component.m_237113_("Recharges 30s (600 ticks) after fully breaking.").m_130940_(ChatFormatting.WHITE));
	}


	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		// Any slot identifier other than necklace is refused, including null.
		return "necklace".equals(slotContext.identifier());
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		// The slot check is repeated here instead of relying on canEquip, so calls from any other
		// slot do nothing.
		if (!"necklace".equals(slotContext.identifier())) return;
		if (slotContext.entity() instanceof ServerPlayer sp) {
			HeartCrystalSystem.onCurioEquip(sp);
		}
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		if (!"necklace".equals(slotContext.identifier())) return;
		if (slotContext.entity() instanceof ServerPlayer sp) {
			HeartCrystalSystem.onCurioUnequip(sp);
		}
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		// The guards are the same as for equip; the exact worn stack is passed to the system on
		// each tick.
		if (!"necklace".equals(slotContext.identifier())) return;
		if (slotContext.entity() instanceof ServerPlayer sp) {
			HeartCrystalSystem.curioTick(sp, stack);
		}
	}
}
