/*
 * Throws the held stack as a BoomerangEntity when the item is used. The use method checks the
 * player's cooldown tracker, then on the side where world.f_46443_ is false it charges one
 * durability, copies the stack, removes it from the hand and hands the copy to a new entity with
 * this class's damage, speed and range. The cooldown is armed on both sides after every use that
 * passed the first check.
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

public class AmethystBoomerangItem extends Item {
	private static final int DURABILITY = 151; // total thrown uses
	private static final int COOLDOWN = 30; // ticks (~1.5s)
	private static final float DAMAGE = 5.2F;
	private static final float SPEED = 1.2F; // base travel speed
	private static final double RANGE = 6;

	public AmethystBoomerangItem() {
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
		// While the tracker from m_36335_ reports this item, the same tracker armed with COOLDOWN
		// below, the use returns early through m_19100_ and leaves the stack untouched.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!world.f_46443_) {
			// consume durability and throw a copy that keeps NBT
			stack.m_41622_(1, player, entity -> entity.m_21190_(hand));
			// The copy must be taken before m_41774_ is called with the stack's own count, since
			// that call acts on the held stack; the entity gets the copy with the durability hit
			// already applied.
			ItemStack toThrow = stack.m_41777_();
			stack.m_41774_(stack.m_41613_());

			BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			// Hands over player, the copy, DAMAGE 5.2, SPEED 1.2 and RANGE 6.
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 1.0F, 1.8F);
		}

		// Outside the f_46443_ check, so the cooldown is set on both sides and the next use within
		// 30 ticks hits the early return above.
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
