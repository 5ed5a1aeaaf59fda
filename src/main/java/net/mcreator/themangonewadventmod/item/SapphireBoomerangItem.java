/*
 * Throws a BoomerangEntity with DAMAGE 6.5F and RANGE 6.0D when used. Where the world flag is
 * false, the held stack gets a wear call and is copied into the entity, and a sound plays. The
 * cooldown and return value are applied on both sides.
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

public class SapphireBoomerangItem extends Item {

	/**
	 * DURABILITY feeds the properties builder. DAMAGE, SPEED and RANGE reach the entity only
	 * through setup.
	 */
	private static final int DURABILITY = 298;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 6.5F;
	private static final float SPEED = 1.2F;
	private static final double RANGE = 6.0D;

	public SapphireBoomerangItem() {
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

		// If a cooldown entry exists for this item, the method returns at once with the stack
		// unchanged.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!world.f_46443_) {

			stack.m_41622_(1, player, living -> living.m_21190_(hand));

			// The copy is taken after the wear call and before the count-based call, so
			// boomerangStack holds the worn state, while stack keeps being changed.
			ItemStack boomerangStack = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(
					TheMangoNewAdventModModEntities.BOOMERANG.get(), world);

			// The entity is configured before the world receives it.
			boomerang.setup(player, boomerangStack, DAMAGE, SPEED, RANGE);

			world.m_7967_(boomerang);

			world.m_6263_(null,
					player.m_20185_(),
					player.m_20186_(),
					player.m_20189_(),
					SoundEvents.f_11877_,
					SoundSource.PLAYERS,
					1.0F,
					1.8F);
		}

		// This sits outside the branch, so every use that gets past the early return records
		// COOLDOWN on both sides.
		player.m_36335_().m_41524_(this, COOLDOWN);

		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
