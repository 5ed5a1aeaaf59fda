/*
 * A bow that counts its shots in an int stack tag. Each ordinary release where world.f_46443_ is
 * false uses BowItem's release handling and then increments the count. Reaching 9 plays two sounds
 * and shows a red bold message. The next release fires a HeadShootArrowEntity built here instead,
 * then resets the count to 0. isHeadshotReady exposes the 9 state to other code.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.HeadShootArrowEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class HuntsmansbowItem extends BowItem {
	/**
	 * The count lives in each ItemStack's tag, so every bow keeps its own cycle.
	 */
	public static final String SHOT_COUNT_TAG = "HuntsmansBowShotCount";

	public HuntsmansbowItem() {
		super(new Item.Properties().m_41503_(145).m_41497_(Rarity.UNCOMMON));
	}

	public static int getShotCount(ItemStack stack) {
		if (!stack.m_41782_()) {
			return 0;
		}

		int count = stack.m_41783_().m_128451_(SHOT_COUNT_TAG);
		// Out-of-range values read as 0 rather than being clamped, e.g. a stored 12 restarts the
		// cycle instead of arming a headshot.
		return count >= 0 && count <= 9 ? count : 0;
	}

	public static boolean isHeadshotReady(ItemStack stack) {
		return getShotCount(stack) == 9;
	}

	private static void setShotCount(ItemStack stack, int count) {
		// No range check is done here. Callers pass only 0 or currentCount + 1, where currentCount
		// is at most 8.
		stack.m_41784_().m_128405_(SHOT_COUNT_TAG, count);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237115_("item.the_mango_new_advent_mod.huntsmansbow.description_0"));
	}

	@Override
	public void m_5551_(ItemStack bowStack, Level world, LivingEntity livingEntity, int timeLeft) {
		// A non-player user returns without firing or counting.
		if (!(livingEntity instanceof Player player)) {
			return;
		}

		// The charge is m_8105_ minus timeLeft. Releases whose power is below 0.1 are dropped
		// before anything counts toward the headshot.
		int chargeTicks = this.m_8105_(bowStack) - timeLeft;
		float power = m_40661_(chargeTicks);
		if (power < 0.1F) {
			return;
		}

		ItemStack ammoStack = player.m_6298_(bowStack);

		boolean creative = player.m_150110_().f_35937_;
		boolean hasInfinity = EnchantmentHelper.m_44843_(Enchantments.f_44952_, bowStack) > 0;

		// Empty ammo is allowed only in creative or with the enchantment read above. ammoStack
		// then becomes a new Items.f_42412_ stack, so later checks always have an item.
		if (ammoStack.m_41619_()) {
			if (!creative && !hasInfinity) {
				return;
			}
			ammoStack = new ItemStack(Items.f_42412_);
		}

		int currentCount = getShotCount(bowStack);
		boolean headshotReady = currentCount == 9;

		// From here on the code runs only where world.f_46443_ is false, so on the other side
		// neither the count nor the inherited release runs.
		if (world.f_46443_) {
			return;
		}

		// An armed bow skips BowItem's release entirely. The count resets only after the custom
		// arrow is spawned.
		if (headshotReady) {
			fireHeadshotArrow(world, player, bowStack, ammoStack, power, creative, hasInfinity);
			setShotCount(bowStack, 0);
			return;
		}

		// The count advances whatever the inherited call does, e.g. 8 becomes 9 and the ready
		// effects play once.
		super.m_5551_(bowStack, world, player, timeLeft);

		int nextCount = currentCount + 1;
		setShotCount(bowStack, nextCount);

		if (nextCount == 9) {
			playHeadshotReadyEffects(world, player);
		}
	}

	private void fireHeadshotArrow(Level world, Player player, ItemStack bowStack, ItemStack ammoStack, float power, boolean creative, boolean hasInfinity) {
		HeadShootArrowEntity arrow = new HeadShootArrowEntity(TheMangoNewAdventModModEntities.HEAD_SHOOT_ARROW.get(), player, world);

		// The speed argument is power * 3.0F, so a full draw gives 3.0 and a half draw 1.5. The
		// last argument is 1.0F.
		arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);

		// The base 5.0D and 5 are set before the enchantment checks. Pickup is DISALLOWED, so this
		// arrow is never collected.
		arrow.m_36781_(5.0D);
		arrow.m_36735_(5);
		arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

		// Only a full draw, with power at least 1.0F, gets m_36762_(true).
		if (power >= 1.0F) {
			arrow.m_36762_(true);
		}

		int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
		if (powerLevel > 0) {
			// This adds to the base 5.0D, e.g. level 2 gives 5.0 + 1.0 + 0.5 = 6.5.
			arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5D + 0.5D);
		}

		int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
		if (punchLevel > 0) {
			// This replaces the base 5 rather than adding to it, e.g. level 2 gives 7.
			arrow.m_36735_(5 + punchLevel);
		}

		// Any level of this enchantment sets m_20254_(100).
		if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack) > 0) {
			arrow.m_20254_(100);
		}

		world.m_7967_(arrow);

		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
			SoundEvents.f_12558_, SoundSource.PLAYERS, 1.4F, 0.55F);

		// The bow is charged 1 after the arrow spawns. The callback uses the hand from m_7655_ at
		// that moment.
		bowStack.m_41622_(1, player, entity -> entity.m_21190_(player.m_7655_()));

		// && binds tighter than ||, so ammo is spared in creative, or when the enchantment is
		// present and the ammo is Items.f_42412_. Any other ammo is consumed even with the
		// enchantment.
		boolean infiniteAmmo = creative || hasInfinity && ammoStack.m_150930_(Items.f_42412_);
		if (!infiniteAmmo) {
			ammoStack.m_41774_(1);
			if (ammoStack.m_41619_()) {
				player.m_150109_().m_36057_(ammoStack);
			}
		}

		// Recorded once per headshot, because the inherited release never runs on this path.
		player.m_36246_(Stats.f_12982_.m_12902_(this));
	}

	/**
	 * Both sounds and the message play only where world.f_46443_ is false, because the caller has
	 * already returned on the other side.
	 */
	private void playHeadshotReadyEffects(Level world, Player player) {
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
			SoundEvents.f_12376_, SoundSource.PLAYERS, 1.3F, 0.72F);

		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
			SoundEvents.f_276532_, SoundSource.PLAYERS, 1.1F, 0.55F);

		player.m_5661_(
			Component.m_237113_("HEADSHOT CHAMBERED // NEXT SHOT ARMED")
				.m_130944_(ChatFormatting.RED, ChatFormatting.BOLD),
			true
		);
	}

	@Override
	public int m_142159_(ItemStack stack) {
		// Returns the same int for every stack, whatever the shot count is.
		return 0x00FF0000;
	}
}
