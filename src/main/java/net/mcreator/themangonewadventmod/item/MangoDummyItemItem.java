/*
 * Defines a stackable item (64) that runs the base block-use handling when right-clicked on a
 * block, then MangoDummyItemRightclickedOnBlockProcedure with the world, clicked position, player
 * and stack, and always returns SUCCESS.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.MangoDummyItemRightclickedOnBlockProcedure;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;

public class MangoDummyItemItem extends Item {
	public MangoDummyItemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		// Only m_123341_ and m_123343_ of the clicked position are passed; no third coordinate
		// reaches the procedure.
		MangoDummyItemRightclickedOnBlockProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123343_(), context.m_43723_(), context.m_43722_());
		return InteractionResult.SUCCESS;
	}
}
