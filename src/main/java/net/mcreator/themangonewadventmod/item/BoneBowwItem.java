/*
 * Implements a bow that accepts only BONE_DART items and launches BoneDartProjectilesEntity darts.
 * m_7203_ starts a hold only if findBoneDart finds a dart or the player's f_35937_ flag is set.
 * m_5551_ repeats that check, turns the hold length into power with BowItem's m_40661_, and spawns
 * a dart on the server. applyEnchantments raises the dart's preset values from the bow's
 * enchantment levels. The stack that findBoneDart returns is the one that loses a dart.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;
import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.entity.BoneDartProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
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

public class BoneBowwItem extends BowItem {
	/**
	 * Returned from both m_6437_ and m_6442_, so bone darts are the only items that count as ammo
	 * for this bow.
	 */
	private static final Predicate<ItemStack> BONE_DART_ONLY = stack ->
			stack.m_150930_(TheMangoNewAdventModModItems.BONE_DART.get());

	public BoneBowwItem() {
		super(new Item.Properties().m_41503_(125).m_41497_(Rarity.COMMON));
	}

	@Override
	public Predicate<ItemStack> m_6437_() {
		return BONE_DART_ONLY;
	}

	@Override
	public Predicate<ItemStack> m_6442_() {
		return BONE_DART_ONLY;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("BONE BOW").m_130944_(ChatFormatting.WHITE, ChatFormatting.BOLD));
		list.add(Component.m_237113_("Ammo: Bone Dart").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Launches a heavy bone projectile.").m_130940_(ChatFormatting.DARK_GRAY));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack bowStack = player.m_21120_(hand);
		ItemStack ammoStack = findBoneDart(player);
		// Without a dart the hold is refused, unless the f_35937_ flag is set; m_5551_ treats that
		// flag as creative mode.
		if (ammoStack.m_41619_() && !player.m_150110_().f_35937_) {
			return InteractionResultHolder.m_19100_(bowStack);
		}
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(bowStack);
	}

	@Override
	public void m_5551_(ItemStack bowStack, Level level, LivingEntity livingEntity, int timeLeft) {
		if (!(livingEntity instanceof Player player)) {
			return;
		}

		ItemStack ammoStack = findBoneDart(player);
		boolean creative = player.m_150110_().f_35937_;
		// The ammo check runs again here because the result from m_7203_ is not carried over to
		// the release.
		if (ammoStack.m_41619_() && !creative) {
			return;
		}

		int chargeTicks = m_8105_(bowStack) - timeLeft;
		// A release with power below 0.1 does nothing: no dart is spawned, no durability is lost
		// and no ammo is used.
		float power = m_40661_(chargeTicks);
		if (power < 0.1f) {
			return;
		}

		if (!level.m_5776_()) {
			BoneDartProjectilesEntity dart = new BoneDartProjectilesEntity(
					TheMangoNewAdventModModEntities.BONE_DART_PROJECTILES.get(), player, level);
			// The fifth argument scales with power; for example, power 1.0 gives 3.0 and power 0.5
			// gives 1.5.
			dart.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, power * 3f, 0.75f);
			// The base values 5.5 and 1 are set before applyEnchantments adds to them. Calling
			// applyEnchantments first would let these lines overwrite the bonuses.
			dart.m_36781_(5.5);
			dart.m_36735_(1);
			if (power >= 1f) {
				dart.m_36762_(true);
			}
			applyEnchantments(bowStack, dart);
			// A creative shot produces a dart with Pickup.CREATIVE_ONLY, matching the fact that no
			// ammo is taken below.
			dart.f_36705_ = creative ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
			level.m_7967_(dart);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_,
					SoundSource.PLAYERS, 1f, 1f / (level.m_213780_().m_188501_() * 0.4f + 1.2f) + power * 0.35f);
		}

		// These lines sit outside the server-only block, so they run on both sides.
		bowStack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
		if (!creative) {
			// In creative mode with no dart, ammoStack is ItemStack.f_41583_, and skipping this
			// shrink leaves it untouched.
			ammoStack.m_41774_(1);
		}
		player.m_36246_(Stats.f_12982_.m_12902_(this));
	}

	/**
	 * Searches the offhand, then the main hand, then every inventory slot in index order, and
	 * returns the first BONE_DART stack found. That order decides which stack m_5551_ takes a dart
	 * from. Returns ItemStack.f_41583_ when nothing matches.
	 */
	private static ItemStack findBoneDart(Player player) {
		ItemStack offhand = player.m_21206_();
		if (offhand.m_150930_(TheMangoNewAdventModModItems.BONE_DART.get())) {
			return offhand;
		}

		ItemStack mainhand = player.m_21205_();
		if (mainhand.m_150930_(TheMangoNewAdventModModItems.BONE_DART.get())) {
			return mainhand;
		}

		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (stack.m_150930_(TheMangoNewAdventModModItems.BONE_DART.get())) {
				return stack;
			}
		}
		return ItemStack.f_41583_;
	}

	/**
	 * Each bonus applies only when its level is above 0. For example, powerLevel 2 turns 5.5 into
	 * 5.5 + 2*0.5 + 0.5 = 7.0, and punchLevel 1 turns 1 into 2. Any flameLevel passes the same 100
	 * to m_20254_, whatever the level.
	 */
	private static void applyEnchantments(ItemStack bowStack, AbstractArrow projectile) {
		int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
		if (powerLevel > 0) {
			projectile.m_36781_(projectile.m_36789_() + powerLevel * 0.5 + 0.5);
		}

		int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
		if (punchLevel > 0) {
			projectile.m_36735_(projectile.m_150123_() + punchLevel);
		}

		int flameLevel = EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack);
		if (flameLevel > 0) {
			projectile.m_20254_(100);
		}
	}
}
