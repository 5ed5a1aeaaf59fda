/*
 * Defines an item, built with m_41487_(1), that adds procedures to two hooks. On use, m_7203_ runs
 * a procedure with the player. When the item hits something, m_7579_ runs another procedure with
 * the struck entity. Both overrides keep and return the superclass result unchanged.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.FreezingTestItemLivingEntityIsHitWithItemProcedure;
import net.mcreator.themangonewadventmod.procedures.FreezingTestItemRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class FreezingTestItemItem extends Item {
	public FreezingTestItemItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base result is saved first so the procedure cannot change what is returned.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		FreezingTestItemRightclickedProcedure.execute(entity);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Only the struck entity, the first LivingEntity, reaches the procedure; sourceentity is
		// not passed on.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		FreezingTestItemLivingEntityIsHitWithItemProcedure.execute(entity);
		return retval;
	}
}
