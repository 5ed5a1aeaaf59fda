/*
 * Defines a throwable item. On the server, using it damages the held stack, hands a copy to a new
 * BoomerangEntity, empties the hand, spawns the entity and plays a sound. On both sides it starts
 * the COOLDOWN.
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

public class SilverBoomerangItem extends Item {

	private static final int DURABILITY = 200;
	private static final int COOLDOWN = 30;

	/**
	 * DAMAGE, SPEED and RANGE reach only BoomerangEntity.setup.
	 */
	private static final float DAMAGE = 5.6F;
	private static final float SPEED = 1.2F;
	private static final double RANGE = 6.0;

	public SilverBoomerangItem() {
		super(new Item.Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
	}

	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.NONE;
	}

	public int m_8105_(ItemStack itemstack) {
		return 1;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// When m_41519_ reports this item on the player's m_36335_ tracker, the method returns at
		// once: nothing is thrown and m_41524_ is not called again.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		if (!world.f_46443_) {
			// Damage is applied before the copy so that the thrown copy carries it. Shrinking by
			// the full count then leaves the held stack empty.
			stack.m_41622_(1, player, entity -> entity.m_21190_(hand));
			ItemStack toThrow = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());
			BoomerangEntity boomerang = new BoomerangEntity((EntityType) TheMangoNewAdventModModEntities.BOOMERANG.get(),
					world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11877_, SoundSource.PLAYERS, 1f, 1.8f);
		}
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
