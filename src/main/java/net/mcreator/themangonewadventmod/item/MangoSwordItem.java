/*
 * Sword item with an inline Tier that names ORDINARYMANGO_FRUIT as its ingredient, and whose
 * m_7579_ override runs a procedure at an entity's position after the normal sword handling.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.procedures.MangoSwordLivingEntityIsHitWithToolProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoSwordItem extends SwordItem {
	public MangoSwordItem() {
		// Anonymous Tier fixes the numbers 60, 2, -0.5, 0 and 5 plus the mango ingredient;
		// SwordItem combines them with the 3 and -2 passed after it.
		super(new Tier() {
			public int m_6609_() {
				return 60;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return -0.5f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 5;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get()));
			}
		}, 3, -2f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Superclass result is captured first and returned unchanged, so running the procedure
		// never alters the returned value.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// Procedure gets the level and x, y, z of the first LivingEntity argument, not the second.
		MangoSwordLivingEntityIsHitWithToolProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		return retval;
	}
}
