/*
 * Throws a BoomerangEntity when the item is used. The held stack gets a wear call and is copied
 * into the entity along with DAMAGE, SPEED and RANGE, and a sound plays at the player. This work
 * happens only where the world flag is false. The cooldown and the return value are applied on
 * both paths.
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

public class RoseGoldenBoomerangItem extends Item {

	/**
	 * DURABILITY is read only by the properties builder, and COOLDOWN only by the cooldown call.
	 * DAMAGE, SPEED and RANGE reach the entity only through setup.
	 */
	private static final int DURABILITY = 145;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 4.0F;
	private static final float SPEED = 1.2F;
	private static final double RANGE = 5.0D;

	public RoseGoldenBoomerangItem() {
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

		// If this item already has a cooldown entry, the method returns at once with the stack
		// unchanged, so the cooldown is not started again.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!world.f_46443_) {

			stack.m_41622_(1, player, living -> living.m_21190_(hand));

			// The order matters. The copy is taken after the wear call and before the call given
			// the stack's own count, so boomerangStack includes the first change and not the
			// second.
			ItemStack boomerangStack = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(
					TheMangoNewAdventModModEntities.BOOMERANG.get(), world);

			// setup runs before the entity is handed to the world, so it is configured before it
			// is added.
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

		// This sits outside the branch, so both paths record COOLDOWN for this item.
		player.m_36335_().m_41524_(this, COOLDOWN);

		// The world flag is passed through, so the result depends on which side is running.
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
