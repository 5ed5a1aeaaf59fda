/*
 * Same throw as the diamond boomerang, with lower durability, damage and range. A cooldown check
 * comes first. Where f_46443_ is false, the stack takes one damage, a copy goes to a new
 * BoomerangEntity, the hand is emptied and a sound plays. COOLDOWN is then set whichever way
 * f_46443_ reads.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DulquariumBoomerangItem extends Item {

	private static final int DURABILITY = 512;
	private static final int COOLDOWN = 30; // ticks before the item becomes available again
	/**
	 * DAMAGE, SPEED and RANGE only go to BoomerangEntity.setup, which decides their effect; SPEED
	 * matches the diamond boomerang, while DAMAGE and RANGE are lower at 6.5 and 7.5.
	 */
	private static final float DAMAGE = 6.5f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 7.5;

	public DulquariumBoomerangItem() {
		super(new Item.Properties()
				.m_41503_(DURABILITY)
				.m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.NONE;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 1;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Already on cooldown — do nothing
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(stack);

		if (!world.f_46443_) {
			// Use up one point of durability
			stack.m_41622_(1, player, p -> p.m_21190_(hand));

			// Copy the damaged stack for the thrown entity
			ItemStack toThrow = stack.m_41777_();
			// Empty the hand
			stack.m_41774_(stack.m_41613_());

			// The entity receives the copy, while the stack in hand has been shrunk to zero.
			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0f, 1.8f);
		}

		// Start cooldown
		player.m_36335_().m_41524_(this, COOLDOWN);

		// The holder takes f_46443_ as its flag, so the returned result differs by side.
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
