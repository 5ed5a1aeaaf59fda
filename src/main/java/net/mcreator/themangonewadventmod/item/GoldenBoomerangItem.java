/*
 * Throwable item whose use starts a 30-tick cooldown and is refused while that cooldown runs. On
 * the server, use costs one durability, moves a copy of the stack into a new BoomerangEntity set
 * up with fixed damage, speed and range, empties the hand and plays a sound.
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

public class GoldenBoomerangItem extends Item {
	/**
	 * DURABILITY goes into Properties, and the other four constants are passed only to
	 * BoomerangEntity.setup.
	 */
	private static final int DURABILITY = 32;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 4.0f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 9.0;

	public GoldenBoomerangItem() {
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
		ItemStack stack = player.m_21120_(hand);
		// Returns the stack untouched while cooling down, so nothing is thrown or worn.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!world.f_46443_) {
			// Durability is spent before the copy is made, so the thrown copy carries the reduced
			// value. The lambda runs for the used hand.
			stack.m_41622_(1, player, p -> p.m_21190_(hand));
			ItemStack projectileStack = stack.m_41777_();
			// Shrinking by the stack's own count empties the hand, which leaves the boomerang
			// holding the only copy.
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, projectileStack, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0f, 1.8f);
		}

		// Placed outside the server branch, so the cooldown is set on both sides.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
