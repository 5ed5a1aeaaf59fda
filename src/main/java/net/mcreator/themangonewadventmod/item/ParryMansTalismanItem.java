/*
 * Curios-equippable talisman whose effects all come from external procedures. Putting it into a
 * curio slot and taking it out each call a procedure with the wearer, and right-clicking it in
 * hand runs a third procedure with the world and player. Its tooltip adds five translated lines
 * after the default ones, and the item keeps no state of its own.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.procedures.ParryMansTalismanBaubleIsEquippedProcedure;
import net.mcreator.themangonewadventmod.procedures.ParryMansTalismanBaubleIsUnequippedProcedure;
import net.mcreator.themangonewadventmod.procedures.ParryMansTalismanRightclickedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ParryMansTalismanItem extends Item implements ICurioItem {
	public ParryMansTalismanItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	/**
	 * Appends the keys description_0 to description_4 in order, so the language file needs all
	 * five entries or the raw key is shown.
	 */
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.parry_mans_talisman.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.parry_mans_talisman.description_1"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.parry_mans_talisman.description_2"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.parry_mans_talisman.description_3"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.parry_mans_talisman.description_4"));
	}

	/**
	 * Keeps the default use result and runs the right-click procedure afterwards. There is no side
	 * check, so the procedure runs on whichever side calls this.
	 */
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ParryMansTalismanRightclickedProcedure.execute(world, entity);
		return ar;
	}

	/**
	 * Curios calls this when the talisman enters a curio slot. Only the slot's entity is passed
	 * on, not the previous or new stack.
	 */
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		ParryMansTalismanBaubleIsEquippedProcedure.execute(slotContext.entity());
	}

	/**
	 * Counterpart of onEquip, run with the wearer when the talisman leaves its slot.
	 */
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		ParryMansTalismanBaubleIsUnequippedProcedure.execute(slotContext.entity());
	}
}
