/*
 * Throwable item. On use, if m_36335_() does not list this item, the server applies m_41622_(1) to
 * the held stack and copies it. It then empties the held stack and spawns a BoomerangEntity set up
 * with the copy, DAMAGE, SPEED and RANGE, and plays a sound. Both sides then pass COOLDOWN to
 * m_41524_.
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

public class NetheriteBoomerangItem extends Item {

	private static final int DURABILITY = 2031;
	private static final int COOLDOWN   = 30;   // 1.5s
	private static final float DAMAGE   = 8.0f;
	private static final float SPEED    = 1.2f;
	private static final double RANGE   = 10.0;

	public NetheriteBoomerangItem() {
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

		// When m_36335_() lists this item, the stack is returned untouched and nothing is thrown.
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(stack);

		if (!world.f_46443_) {
			// Damage the item properly on the server
			stack.m_41622_(1, player, p -> p.m_21190_(hand));

			// The copy is taken after the m_41622_ call, so it carries whatever that call changed
			// on the stack.
			ItemStack toThrow = stack.m_41777_();
			// Shrinking by the full count leaves the hand empty; the entity's copy is the only
			// instance left.
			stack.m_41774_(stack.m_41613_()); // always consume

			BoomerangEntity boomerang = new BoomerangEntity(
					TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			boomerang.m_20254_(0);
			world.m_7967_(boomerang);

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0f, 1.8f);
		}

		// Set on client and server alike, so both sides block the item for the same 30 ticks.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
