/*
 * Food item built from a FoodProperties.Builder chain that, after the base finish handling, hands
 * the eating entity to LightningMangoFruitPlayerFinishesUsingItemProcedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.LightningMangoFruitPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class LightningMangoFruitItem extends Item {

	public LightningMangoFruitItem() {
		super(new Item.Properties()
				.m_41487_(64)
				.m_41497_(Rarity.RARE)
				.m_41489_(new FoodProperties.Builder()
						.m_38760_(2)
						.m_38758_(0.2f)
						.m_38767_()
				));
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
		// Super runs first and its result is returned untouched; the procedure comes after and
		// cannot change which stack is returned.
		ItemStack retval = super.m_5922_(stack, level, livingEntity);

		livingEntity.m_20185_();
		livingEntity.m_20186_();
		livingEntity.m_20189_();
		LightningMangoFruitPlayerFinishesUsingItemProcedure.execute(livingEntity);

		return retval;
	}
}
