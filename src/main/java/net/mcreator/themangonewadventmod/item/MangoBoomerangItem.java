/*
 * Gives a short-range throw with the same flow as a wear-and-spawn boomerang. Unless the cooldown
 * tracker blocks it, each use spends one point of wear on the server, copies the stack into a new
 * BoomerangEntity and empties the hand. The entity gets DAMAGE 3, SPEED 1.2 and RANGE 3.5. The
 * cooldown is set afterwards on both sides, whether or not an entity was spawned.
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

public class MangoBoomerangItem extends Item {
	/**
	 * DURABILITY goes to the properties builder, while DAMAGE, SPEED and RANGE are read only when
	 * they are handed to setup in m_7203_.
	 */
	private static final int DURABILITY = 40;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 3f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 3.5;

	public MangoBoomerangItem() {
		super(new Item.Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 1;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// A use during the cooldown stops here and returns the stack as it is, with no wear, spawn
		// or new cooldown.
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(itemstack);

		if (!world.f_46443_) {
			// Durability logic: use up 1 durability for each throw
			itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
			// Save a copy to throw
			ItemStack projectileItem = itemstack.m_41777_();
			// Consume the item WE CLICKED WITH
			itemstack.m_41774_(itemstack.m_41613_());
			// Spawn the boomerang entity and play sound
			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			// setup gets the copy made after the wear step, so the wear counts against the thrown
			// item even though the held stack is emptied just before this.
			boomerang.setup(player, projectileItem, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
		}
		// Placed outside the f_46443_ branch so the cooldown is applied on both sides of the
		// check.
		player.m_36335_().m_41524_(this, COOLDOWN);
		// The holder returns the emptied hand stack, and f_46443_ picks which result variant is
		// used.
		return InteractionResultHolder.m_19092_(itemstack, world.f_46443_);
	}
}
