/*
 * Defines an uncommon food item that stacks to 64. When it is eaten, the base item logic runs
 * first and the eating entity is then passed to a mod procedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.RoseGoldenApplePlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class RoseGoldenAppleItem extends Item {
	public RoseGoldenAppleItem() {
		// The food values are 3 and 0.4f, plus one more builder flag before the final call;
		// SaltItem leaves that flag out.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON).m_41489_(
				new FoodProperties.Builder().m_38760_(3).m_38758_(0.4f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// super runs first, so the procedure sees the entity after the base handling. The stack
		// super produced is still what the method returns.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		RoseGoldenApplePlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
