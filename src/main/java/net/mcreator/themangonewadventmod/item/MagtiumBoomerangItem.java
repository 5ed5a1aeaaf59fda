/*
 * Turns a right-click into a thrown BoomerangEntity. If the cooldown tracker is clear, the
 * server-side pass spends one point of wear on the held stack, copies it and empties the hand. It
 * then spawns the entity with that copy and this class's damage, speed and range, and plays a
 * sound. The cooldown is set on both sides and the emptied stack is returned.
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

public class MagtiumBoomerangItem extends Item {
	/**
	 * DAMAGE, SPEED and RANGE are passed to setup unchanged, and COOLDOWN goes to the same tracker
	 * that is checked at the start of m_7203_.
	 */
	private static final int DURABILITY = 1726;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 7.9f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 8;

	public MagtiumBoomerangItem() {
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
		// While this item is cooling down, use returns at once with the untouched stack, so there
		// is no wear, no spawn and no fresh cooldown.
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(itemstack);
		if (!world.f_46443_) {
			// Use up 1 durability
			itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
			// Get the item to throw
			ItemStack projectileItem = itemstack.m_41777_();
			// Consume the used stack
			itemstack.m_41774_(itemstack.m_41613_());
			// Spawn boomerang
			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			// The copy is taken after the wear step and before the hand stack is emptied, so the
			// entity holds the worn item and the hand is left empty.
			boomerang.setup(player, projectileItem, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			// Play sound
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_,
					SoundSource.PLAYERS, 1F, 1.8F);
		}
		// This line sits outside the f_46443_ check, so the cooldown is recorded whichever way
		// that flag is set.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(itemstack, world.f_46443_);
	}
}
