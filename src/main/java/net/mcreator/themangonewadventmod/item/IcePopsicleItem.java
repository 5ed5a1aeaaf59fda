/*
 * A popsicle food built from 0 and -0.4f. When eaten, it lowers a player's food level by one and
 * yields a POPSICLE_HARD stack. That stack replaces an emptied stack directly, and otherwise goes
 * to the inventory or is dropped for non-creative players.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class IcePopsicleItem extends PopsicleBaseItem {
	public IcePopsicleItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(-0.4f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// retval is built before the superclass call, and that call may change itemstack. Whether
		// itemstack is empty afterwards decides which branch runs.
		ItemStack retval = new ItemStack(TheMangoNewAdventModModItems.POPSICLE_HARD.get());
		super.m_5922_(itemstack, world, entity);
		if (entity instanceof Player _player) {
			// No lower bound is applied, e.g. a level of 0 becomes -1 before it is passed to
			// m_38705_.
			int newFoodLevel = _player.m_36324_().m_38702_() - 1;
			_player.m_36324_().m_38705_(newFoodLevel);
		}
		if (itemstack.m_41619_()) {
			return retval;
		} else {
			// Creative players get nothing extra. Otherwise m_36054_ is tried first, and m_36176_
			// runs only when it returns false.
			if (entity instanceof Player _player && (!_player.m_150110_().f_35937_ && !_player.m_150109_().m_36054_(retval)))
				_player.m_36176_(retval, false);
			return itemstack;
		}
	}
}
