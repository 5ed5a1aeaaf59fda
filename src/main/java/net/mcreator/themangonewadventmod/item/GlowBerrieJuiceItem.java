/*
 * Drinkable food item stacking to 16. Finishing it runs the juice procedure on the drinker and
 * hands back a new stack of a fixed vanilla item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.GlowBerrieJuicePlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GlowBerrieJuiceItem extends Item {
	public GlowBerrieJuiceItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5f).m_38765_().m_38767_()));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// Built before the parent logic runs so it can stand in for the held stack once that stack
		// is empty.
		ItemStack retval = new ItemStack(Items.f_42590_);
		// The parent finish logic runs first and the procedure second, so the emptiness check
		// below sees the stack as the parent left it.
		super.m_5922_(itemstack, world, entity);
		GlowBerrieJuicePlayerFinishesUsingItemProcedure.execute(entity);
		// An empty stack is replaced by retval. Otherwise players with the f_35937_ ability flag
		// false get retval in their inventory, or dropped when the inventory can't take it, and
		// the remaining stack is returned.
		if (itemstack.m_41619_()) {
			return retval;
		} else {
			if (entity instanceof Player player) {
				if (!player.m_150110_().f_35937_) {
					if (!player.m_150109_().m_36054_(retval))
						player.m_36176_(retval, false);
				}
			}
			return itemstack;
		}
	}
}
