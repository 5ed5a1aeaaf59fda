/*
 * Throws a BoomerangEntity when the item is used. In the branch where world.f_46443_ is false, the
 * held stack is damaged, copied into the entity and reduced, and a sound plays. The cooldown call
 * sits outside that branch, so it runs either way. The constants feed the item properties, the
 * entity's setup call and the cooldown length.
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

public class SteelBoomerangItem extends Item {
	/**
	 * DURABILITY goes to m_41503_ in the constructor. DAMAGE, SPEED and RANGE go unchanged to
	 * BoomerangEntity.setup, and COOLDOWN goes to m_41524_ in m_7203_.
	 */
	private static final int DURABILITY = 990;
	private static final int COOLDOWN    = 30;
	private static final float DAMAGE   = 7.5f;
	private static final float SPEED    = 1.2f;
	private static final double RANGE   = 9.0;

	public SteelBoomerangItem() {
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

		// If m_41519_ reports this item, the use ends early with m_19100_, and no damage, throw or
		// new cooldown happens.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!world.f_46443_) {
			// Order matters here: the stack is damaged first, then copied, then reduced by its own
			// m_41613_ count. The entity therefore gets the damaged stack, and the copy has to be
			// taken before m_41774_ changes the original.
			stack.m_41622_(1, player, p -> p.m_21190_(hand));
			ItemStack copy = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity entity = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			entity.setup(player, copy, DAMAGE, SPEED, RANGE);
			world.m_7967_(entity);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11877_, SoundSource.PLAYERS, 1f, 1.8f);
		}

		// Because this line is outside the f_46443_ check, the cooldown is set on both sides. The
		// flag passed to m_19092_ is world.f_46443_ itself.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
