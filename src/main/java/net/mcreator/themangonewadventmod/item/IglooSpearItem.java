package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.IglooSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.procedures.IglooSpearRangedItemShootsProjectileProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Throwing spear in MCreator's ranged-item form: held to charge, released to throw an
 * IglooSpearProjectilesEntity, which gives the spear back when picked up. The shoot procedure
 * takes one spear from the stack for each throw.
 */
public class IglooSpearItem extends Item {
	public IglooSpearItem() {
		super(new Item.Properties().m_41487_(16));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.SPEAR;
	}

	/**
	 * A long use duration. Release measures charge as this value minus timeLeft, so both places
	 * must change together.
	 */
	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// This call only starts the charge. The throw happens on release, never here.
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	/**
	 * Throws only after at least 10 ticks of charge, the way a trident does; the spear flies at
	 * speed 2 and hits for 5.
	 */
	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entityLiving, int timeLeft) {
		// Returns early on one side of the world and for any user that is not a player.
		if (world.m_5776_() || !(entityLiving instanceof Player entity))
			return;
		// Elapsed charge = 72000 - timeLeft. Releasing at timeLeft 71995 gives 5 ticks, so nothing
		// is thrown.
		if (this.m_8105_(itemstack) - timeLeft < 10)
			return;
		IglooSpearProjectilesEntity projectile = new IglooSpearProjectilesEntity(TheMangoNewAdventModModEntities.IGLOO_SPEAR_PROJECTILES.get(), entity, world);
		projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 2.0F, 1.0F);
		projectile.m_36781_(5);
		// Spawned only after its direction, speed and damage are set, so it enters the world fully
		// configured.
		world.m_7967_(projectile);
		// When this ability flag is set, the stack is left untouched and the throw costs nothing.
		if (!entity.m_150110_().f_35937_)
			IglooSpearRangedItemShootsProjectileProcedure.execute(itemstack);
	}
}
