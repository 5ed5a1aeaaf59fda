/*
 * Item that runs one procedure with the player on right-click and another with the struck entity
 * when it hits something. Both hooks keep the base results and add the procedures as side effects.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.ResistanceItemLivingEntityIsHitWithItemProcedure;
import net.mcreator.themangonewadventmod.procedures.ResistanceItemRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ResistanceItemItem extends Item {
	public ResistanceItemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base result is computed before the procedure and returned unchanged, whatever the
		// procedure does.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ResistanceItemRightclickedProcedure.execute(entity);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// Only entity is passed to the procedure; sourceentity is not given to it.
		ResistanceItemLivingEntityIsHitWithItemProcedure.execute(entity);
		return retval;
	}
}
