/*
 * Throws a BoomerangEntity on use, with no hold, and moves the held stack into that entity.
 * m_7203_ refuses while m_41519_ on the player's m_36335_ reports this item. Otherwise the server
 * damages the stack and passes a stack taken from it, together with DAMAGE, SPEED and RANGE, to
 * BoomerangEntity.setup, then empties the held stack. COOLDOWN goes to m_41524_ on both sides.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BronzeBoomerangItem extends Item {
	private static final int DURABILITY = 120;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 5.5f;
	private static final float SPEED = 1.2f;
	private static final double RANGE = 4.0;

	public BronzeBoomerangItem() {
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
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(stack);
		// The entity is created and the stack changed only on the side where f_46443_ is false.
		if (!world.f_46443_) {
			stack.m_41622_(1, player, user -> user.m_21190_(hand));
			// toThrow is taken after the m_41622_ call and before the held stack is shrunk by its
			// own m_41613_() count, so this order decides what setup receives.
			ItemStack toThrow = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());
			BoomerangEntity boomerang = new BoomerangEntity(
					TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11877_, SoundSource.PLAYERS, 1f, 1.8f);
		}
		// This call sits outside the server block, so both sides pass COOLDOWN (30) to m_41524_
		// for this item.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
