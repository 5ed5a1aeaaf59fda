/*
 * A bow that fires OrdinaryMangoShootEntity projectiles and uses ordinary mango pieces as ammo.
 * m_7203_ starts drawing only when the player is creative or findMangoAmmo finds a piece. m_5551_
 * runs on release and searches for ammo again instead of remembering it. It turns the charge into
 * a power value and, on the server, spawns and tunes the projectile, plays two sounds, takes one
 * point of bow wear and one piece of ammo, then bumps a stat.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.OrdinaryMangoShootEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class MangoBowItem extends BowItem {
	public MangoBowItem() {
		super((new Item.Properties()).m_41503_(40).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// The extra tooltip line is a translation key, so its text comes from the language files,
		// not from this code.
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_bow.description_0"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack bowStack = player.m_21120_(hand);
		ItemStack ammoStack = findMangoAmmo(player);
		boolean creative = player.m_150110_().f_35937_;

		// Creative players may draw with no ammo at all; anyone else with no piece found gets the
		// stack back and never starts using it.
		if (creative || !ammoStack.m_41619_()) {
			player.m_6672_(hand);
			return InteractionResultHolder.m_19096_(bowStack);
		}
		return InteractionResultHolder.m_19100_(bowStack);
	}

	@Override
	public void m_5551_(ItemStack bowStack, Level level, LivingEntity entity, int timeLeft) {
		// Only players can shoot, so release by any other living entity does nothing.
		if (!(entity instanceof Player player))
			return;

		boolean creative = player.m_150110_().f_35937_;
		ItemStack ammoStack = findMangoAmmo(player);

		// Ammo is looked up again at release because the stack found when drawing could have moved
		// or run out in the meantime.
		if (!creative && ammoStack.m_41619_())
			return;

		// Charge is the full use duration minus the ticks left. For example, if m_8105_ gives
		// 72000 and 71980 remain, the charge is 20.
		int chargeTime = this.m_8105_(bowStack) - timeLeft;
		float power = m_40661_(chargeTime);
		// Very short draws below 0.1 power are dropped with no shot, no wear and no ammo used.
		if (power < 0.1f)
			return;

		if (!level.f_46443_) {

			// -------------------------------------
// Spawn YOUR custom arrow entity
// -------------------------------------
			OrdinaryMangoShootEntity arrow = new OrdinaryMangoShootEntity(TheMangoNewAdventModModEntities.ORDINARY_MANGO_SHOOT
					.get(), player, level);

			// Set velocity
			arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, power * 3f, 1f);
			// Base damage
			arrow.m_36781_(2.0);
			// Only creative players can pick up arrows shot in creative
			arrow.f_36705_ = creative ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
			// Crit effect at full charge
			if (power >= 1f)
				arrow.m_36762_(true);

			// Power enchant → stronger damage
			int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
			// The bonus is level times 0.5 plus 0.5 on top of the base 2.0. At level 2 that gives
			// 2.0 + 1.0 + 0.5 = 3.5.
			if (powerLevel > 0)
				arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5 + 0.5);
			// Punch enchant → knockback
			int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
			// The knockback value is the enchantment level itself and is only set when that level
			// is positive.
			if (punch > 0)
				arrow.m_36735_(punch);
			// Flame enchant → arrow on fire
			if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack) > 0)
				arrow.m_20254_(100);

			// The projectile is added only after all its settings are made, so it enters the world
			// fully set up.
			level.m_7967_(arrow);
			// -------------------------------------
// Bow shoot sounds
// -------------------------------------
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12392_, SoundSource.PLAYERS,
					0.9F, 0.85F + level.m_213780_().m_188501_() * 0.15F);
			// Each of the two sounds gets a random pitch offset of up to 0.15 above its base
			// pitch, so repeated shots vary.
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11967_, SoundSource.PLAYERS,
					0.8F, 1.15F + level.m_213780_().m_188501_() * 0.15F);

			// Durability
			bowStack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
			// Creative shots leave the ammo stack alone. When no ammo exists, ammoStack is the
			// empty fallback and is never shrunk.
			if (!creative)
				ammoStack.m_41774_(1);
			player.m_36246_(Stats.f_12982_.m_12902_(this));
		}
	}

	/**
	 * Searches the offhand first, then the main hand, then each inventory slot in index order, and
	 * returns the first mango piece found. If none turns up it returns ItemStack.f_41583_, which
	 * callers test with m_41619_.
	 */
	private ItemStack findMangoAmmo(Player player) {
		ItemStack offhand = player.m_21206_();
		if (isMangoAmmo(offhand))
			return offhand;
		ItemStack mainhand = player.m_21205_();
		if (isMangoAmmo(mainhand))
			return mainhand;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (isMangoAmmo(stack))
				return stack;
		}
		return ItemStack.f_41583_;
	}

	private boolean isMangoAmmo(ItemStack stack) {
		// Matches by item alone, so any stack of ORDINARY_MANGO_PIECE counts whatever its size or
		// extra data.
		return stack.m_150930_(TheMangoNewAdventModModItems.ORDINARY_MANGO_PIECE.get());
	}
}
