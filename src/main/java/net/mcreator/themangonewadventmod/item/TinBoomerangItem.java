/*
 * Boomerang that, on right-click, hands the held stack to a new BoomerangEntity on the server and
 * then applies COOLDOWN to this item. The entity is set up with the player, a copy of the stack
 * and the DAMAGE, SPEED and RANGE constants, and a sound plays at the player's position.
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

public class TinBoomerangItem extends Item {
	private static final int DURABILITY = 100;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 5.2F;
	private static final float SPEED = 1.2F;
	/**
	 * DURABILITY feeds m_41503_; the last three constants reach only BoomerangEntity.setup.
	 */
	private static final double RANGE = 5.0D;

	public TinBoomerangItem() {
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

		// While this item is on the tracker, the method returns m_19100_ before touching the
		// world, so the cooldown is not applied again.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		// The stack changes and the spawn happen only when world.f_46443_ is false. The cooldown
		// below is set on both sides.
		if (!world.f_46443_) {
			// m_41622_ runs before the copy is made, so toThrow carries the stack as it is after
			// that charge.
			stack.m_41622_(1, player, livingEntity -> livingEntity.m_21190_(hand));

			ItemStack toThrow = stack.m_41777_();
			// The held stack is reduced by its full m_41613_() amount; only toThrow goes on to the
			// entity.
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
		}

		player.m_36335_().m_41524_(this, COOLDOWN);
		// world.f_46443_ is passed in, so the result differs between client and server.
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
