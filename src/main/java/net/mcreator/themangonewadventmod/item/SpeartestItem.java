/*
 * Throws a spear once the player releases it after a minimum hold. Right click only starts the use
 * and returns the held stack. On release, m_5551_ measures the hold time against m_8105_'s 72000
 * and spawns a projectile that carries a one-item copy. Unless the player's f_35937_ ability flag
 * is set, the shoot procedure then receives the held stack.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.SpearTestProjectileEntity;
import net.mcreator.themangonewadventmod.procedures.SpeartestRangedItemShootsProjectileProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Test spear in MCreator's ranged-item form: released after charging, it throws a
 * SpearTestProjectileEntity (a trident-like spear that carries a copy of this stack); the shoot
 * procedure then takes one from the stack.
 */
public class SpeartestItem extends Item {
	public SpeartestItem() {
		super(new Item.Properties().m_41487_(16));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.SPEAR;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		// This 72000 is also the value m_5551_ subtracts timeLeft from, so the two must stay in
		// step.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entityLiving, int timeLeft) {
		// The method returns early when world.m_5776_() is true or the user is not a Player, so
		// projectiles are only spawned for players.
		if (world.m_5776_() || !(entityLiving instanceof Player entity))
			return;
		// Hold time is 72000 - timeLeft; timeLeft 71995 gives 5, under 10, so nothing is thrown,
		// while 71980 gives 20 and the throw proceeds.
		if (this.m_8105_(itemstack) - timeLeft < 10)
			return;
		// The projectile gets a copy reduced to count 1, so the held stack is left unchanged here
		// and only the procedure below acts on it.
		ItemStack thrown = itemstack.m_41777_();
		thrown.m_41764_(1);
		SpearTestProjectileEntity projectile = new SpearTestProjectileEntity(world, entity, thrown);
		projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 2.5F, 1.0F);
		world.m_7967_(projectile);
		// When the f_35937_ flag on the player's m_150110_() is set, the procedure is skipped and
		// the held stack is not passed on.
		if (!entity.m_150110_().f_35937_)
			SpeartestRangedItemShootsProjectileProcedure.execute(itemstack);
	}
}
