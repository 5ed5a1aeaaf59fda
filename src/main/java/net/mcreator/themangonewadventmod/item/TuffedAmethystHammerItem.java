/*
 * Hammer weapon built from an inline tier with modifiers 5 and -3.2f. Its block-use override runs
 * the base handling and then a procedure with the clicked block's position, the user and the
 * stack. It reports SUCCESS no matter what either call does.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.TuffedAmethystHammerRightclickedOnBlockProcedure;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Hammer: a slow, heavy sword-type weapon (tuffed_amethyst_hammer); its tier is inline and has no
 * repair ingredient. Procedures: TuffedAmethystHammerRightclickedOnBlock on right click on a
 * block.
 */
public class TuffedAmethystHammerItem extends SwordItem {
	public TuffedAmethystHammerItem() {
		super(new Tier() {
			public int m_6609_() {
				return 600;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 2.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 5, -3.2f, new Item.Properties());
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// The base result is discarded, so any outcome it would report is replaced by the SUCCESS
		// below.
		super.m_6225_(context);
		Level world = context.m_43725_();
		// Block coordinates are ints widened to double, so a block at 12, 64, -3 arrives as 12.0,
		// 64.0, -3.0, the block's corner rather than its centre.
		double x = context.m_8083_().m_123341_();
		double y = context.m_8083_().m_123342_();
		double z = context.m_8083_().m_123343_();
		// The entity comes straight from the context and is passed on without any check.
		Entity entity = context.m_43723_();
		ItemStack itemstack = context.m_43722_();
		TuffedAmethystHammerRightclickedOnBlockProcedure.execute(world, x, y, z, entity, itemstack);
		// Returned even when the procedure does nothing.
		return InteractionResult.SUCCESS;
	}
}
