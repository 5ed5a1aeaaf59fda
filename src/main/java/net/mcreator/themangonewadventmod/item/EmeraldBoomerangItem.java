/*
 * Throws the held stack as a BoomerangEntity. On the server the stack loses one durability, a copy
 * goes into the entity, the hand is emptied and a sound plays. Both sides then start a 30-tick
 * cooldown, and use is refused while it runs.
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

public class EmeraldBoomerangItem extends Item {

	/**
	 * Passed as the item's durability in the constructor.
	 */
	private static final int DURABILITY = 415;
	/**
	 * In ticks: 30 is 1.5 seconds between throws.
	 */
	private static final int COOLDOWN = 30;
	/**
	 * DAMAGE, SPEED and RANGE are handed to BoomerangEntity.setup on each throw.
	 */
	private static final float DAMAGE = 6.5f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 8.5;

	public EmeraldBoomerangItem() {
		super(new Item.Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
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

		// While the cooldown runs, the use fails without throwing and without restarting the
		// timer.
		if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(stack);

		if (!world.f_46443_) {
			// Durability is taken before the copy is made, so the thrown stack carries the new
			// damage value.
			stack.m_41622_(1, player, p -> p.m_21190_(hand));
			ItemStack toThrow = stack.m_41777_();
			// Shrinking by the full count empties the hand; the item lives on only as the entity's
			// copy.
			stack.m_41774_(stack.m_41613_());
			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			// A null player makes everyone nearby hear the sound, the thrower included.
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1f, 1.8f);
		}

		player.m_36335_().m_41524_(this, COOLDOWN);
		// Succeeds on the client so the arm swings, and consumes on the server.
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
