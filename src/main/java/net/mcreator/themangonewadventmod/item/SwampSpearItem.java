/*
 * Spear item that starts a held use on right-click and passes both the start and the end of that
 * use to procedure classes. m_7203_ calls m_6672_ for the hand and then runs
 * SwampSpearRightclickedProcedure with the player. m_5551_ hands the level, the user's position
 * and the user to SwampSpearOnPlayerStoppedUsingProcedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.SwampSpearOnPlayerStoppedUsingProcedure;
import net.mcreator.themangonewadventmod.procedures.SwampSpearRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SwampSpearItem extends Item {
	public SwampSpearItem() {
		super(new Item.Properties().m_41503_(45).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.SPEAR;
	}

	@Override
	public int m_6473_() {
		return 15;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 100000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The superclass result is taken first and returned as is, because the procedure receives
		// only the player and cannot change ar.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		entity.m_6672_(hand);
		SwampSpearRightclickedProcedure.execute(entity);
		return ar;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
    // The position is read from the entity when this runs and is passed as three separate doubles.
    // The entity is typed LivingEntity, so the procedure is not limited to players.
    SwampSpearOnPlayerStoppedUsingProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}
}
