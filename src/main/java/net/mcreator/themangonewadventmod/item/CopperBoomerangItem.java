/*
 * Defines a throwable item: using it empties the hand and spawns a BoomerangEntity that carries a
 * copy of the held stack and this class's damage, speed and range constants. The player's cooldown
 * from m_36335_ gates each use, so a throw is refused until COOLDOWN has passed.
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

public class CopperBoomerangItem extends Item {
	/**
	 * DURABILITY goes to m_41503_. DAMAGE, SPEED and RANGE are handed to the entity in setup, and
	 * COOLDOWN goes to m_41524_.
	 */
	private static final int DURABILITY = 190;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 5.5f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 7.0;

	public CopperBoomerangItem() {
		super(new Item.Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
	}

	// Item Options
	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.NONE;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 1;
	}

	// Throwing
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// While the cooldown is active, use returns m_19100_ with the stack untouched, and no new
		// cooldown is set.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!level.f_46443_) {
			// m_41622_ runs before the copy, so any change it makes to the stack is carried into
			// the thrown copy.
			stack.m_41622_(1, player, p -> p.m_21190_(hand));
			// The copy must come before m_41774_ is given the stack's whole count; that call
			// leaves the held stack with no items, while the entity keeps the copy.
			ItemStack toThrow = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), level);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			level.m_7967_(boomerang);

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0f, 1.8f);
		}

		// The cooldown is set on both sides, outside the f_46443_ check.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}
}
