/*
 * Throws the held stack as a BoomerangEntity on right-click. Where f_46443_ is false, the stack
 * takes one damage, a copy goes to the entity with this class's damage, speed and range, and the
 * hand's stack is emptied. The cooldown is set outside that branch, so it applies whichever way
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

public class DiamondBoomerangItem extends Item {

	// ── Tuning ──
	private static final int DURABILITY = 1561;
	private static final int COOLDOWN = 30; // 1.5 s
	private static final float DAMAGE = 7.0f;
	private static final float SPEED = 1.2f;
	/**
	 * DAMAGE, SPEED and RANGE are only handed to BoomerangEntity.setup, which decides how they
	 * act.
	 */
	private static final double RANGE = 9.0;

	public DiamondBoomerangItem() {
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

		// A stack still under this item's cooldown fails through m_19100_ before anything is
		// damaged or thrown.
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(stack);

		if (!world.f_46443_) {
			stack.m_41622_(1, player, p -> p.m_21190_(hand));

			// Damage comes before the copy so the thrown stack carries the new damage; the
			// original is then shrunk by its whole count.
			ItemStack toThrow = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0f, 1.8f);
		}

		player.m_36335_().m_41524_(this, COOLDOWN);
		// The holder takes f_46443_ as its flag, so the returned result differs by side.
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
