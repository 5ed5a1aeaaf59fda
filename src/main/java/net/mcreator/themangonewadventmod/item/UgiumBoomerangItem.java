/*
 * Defines a throwable item whose m_7203_ applies m_41622_ with 1 to the held stack, gives a copy
 * of it to a new BoomerangEntity set up with the DAMAGE, SPEED and RANGE constants, applies
 * m_41774_ to the held stack and plays a sound. The same per-player tracker is checked at the
 * start of each use and given this item and COOLDOWN at the end, so a use while that check holds
 * returns at once.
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

public class UgiumBoomerangItem extends Item {
	/**
	 * Passed to m_41503_ in the constructor; the other constants are read only by m_7203_.
	 */
	private static final int DURABILITY = 254;
	private static final int COOLDOWN = 30;
	private static final float DAMAGE = 6.0F;
	private static final float SPEED = 1.2F;
	private static final double RANGE = 6.5D;
	public UgiumBoomerangItem() {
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
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		if (!world.f_46443_) {
			stack.m_41622_(1, player, p -> p.m_21190_(hand));
			// The copy is taken after m_41622_ and before m_41774_ is given the stack's own
			// m_41613_ count, so the entity receives the stack as it stood after the m_41622_
			// step.
			ItemStack projectileStack = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());
			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			// DAMAGE and SPEED are both floats, so the compiler cannot catch a swap of their order
			// here.
			boomerang.setup(player, projectileStack, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
		}
		// Set outside the f_46443_ branch, so it runs whatever that flag is, and the same flag
		// decides what m_19092_ gets.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
