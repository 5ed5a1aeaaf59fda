/*
 * Throws a BoomerangEntity when the item is used. In the branch where world.f_46443_ is false, the
 * held stack is damaged, copied into the entity and reduced, and a sound plays. The cooldown call
 * runs either way. Compared with the steel one, the constants give 131 durability, 5.0 damage and
 * a range of 7.0.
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

public class StoneBoomerangItem extends Item {
	/**
	 * DURABILITY feeds m_41503_. DAMAGE, SPEED and RANGE are handed straight to
	 * BoomerangEntity.setup, and COOLDOWN to m_41524_ at the end of m_7203_.
	 */
	private static final int DURABILITY = 131;
	private static final int COOLDOWN    = 30;
	private static final float DAMAGE   = 5.0f;
	private static final float SPEED    = 1.2f;
	private static final double RANGE   = 7.0;

	public StoneBoomerangItem() {
		super(new Item.Properties()
			.m_41503_(DURABILITY)
			.m_41497_(Rarity.COMMON));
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

		// While m_41519_ holds for this item, the method returns m_19100_ before any damage, throw
		// or cooldown.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!world.f_46443_) {
			// The stack is damaged, then copied, then reduced by its own m_41613_ count. Swapping
			// the copy and the reduction would hand the entity the already-reduced stack.
			stack.m_41622_(1, player, p -> p.m_21190_(hand));
			ItemStack copy = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity entity = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			entity.setup(player, copy, DAMAGE, SPEED, RANGE);
			world.m_7967_(entity);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11877_, SoundSource.PLAYERS, 1f, 1.8f);
		}

		// This line is not inside the f_46443_ branch, so both sides set the cooldown. m_19092_
		// then receives world.f_46443_ as its flag.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
