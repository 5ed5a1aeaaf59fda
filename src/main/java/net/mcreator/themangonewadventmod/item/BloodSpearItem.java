/*
 * Implements a throwable spear item that remembers its one thrown projectile in the stack's tag.
 * Using the item with no tagged projectile starts a hold. On release, m_5551_ spawns a
 * BloodSpearProjectileEntity once at least THROW_CHARGE_TICKS have passed, and writes that
 * projectile's UUID under ACTIVE_SPEAR_TAG. While the tag is present, m_7203_ calls
 * recallActiveSpear instead of starting another hold, so a second spear cannot be thrown. The
 * static hasActiveSpear and clearActiveSpear read and clear the same key, and clearActiveSpear
 * removes it only for a matching UUID.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;
import java.util.UUID;

import net.mcreator.bloodspearcustom.BloodSpearProjectileEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class BloodSpearItem extends SwordItem {
	/**
	 * NBT key holding the UUID of the thrown projectile. hasActiveSpear tests only whether the key
	 * is present, so the key alone switches the item between throw mode and recall mode.
	 */
	private static final String ACTIVE_SPEAR_TAG = "BloodSpearActiveProjectile";
	/**
	 * Minimum hold before a release throws; shorter holds return without any effect.
	 */
	private static final int THROW_CHARGE_TICKS = 10;
	/**
	 * Returned by m_8105_, so m_5551_ can recover the hold length as 72000 minus timeLeft.
	 */
	private static final int USE_DURATION = 72000;

	public BloodSpearItem() {
		// The Tier methods all return constants; the 3 and -2.8f after the Tier are the SwordItem
		// constructor's damage and speed modifiers.
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 314;
			}

			@Override
			public float m_6624_() {
				return 6f;
			}

			@Override
			public float m_6631_() {
				return 0.5f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			@Override
			public int m_6601_() {
				return 2;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.8f, new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// With a spear already out, use never starts a new hold. The recall runs only on a
		// ServerLevel, where the entity can be looked up by UUID.
		if (hasActiveSpear(stack)) {
			if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
				recallActiveSpear(serverLevel, player, stack);
			}
			return InteractionResultHolder.m_19092_(stack, level.m_5776_());
		}
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
		if (!(livingEntity instanceof Player player)) {
			return;
		}

		// For example, a release with timeLeft 71995 gives 72000 - 71995 = 5 ticks, which is too
		// short; timeLeft 71985 gives 15 ticks and throws.
		int chargedTicks = m_8105_(stack) - timeLeft;
		// The active-spear check stops a second projectile from spawning while the first is still
		// tracked.
		if (chargedTicks < THROW_CHARGE_TICKS || hasActiveSpear(stack)) {
			return;
		}

		// Spawning the projectile and writing the tag happen only on the server side.
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		BloodSpearProjectileEntity projectile = new BloodSpearProjectileEntity(level, player);
		projectile.m_6034_(player.m_20185_(), player.m_20188_() - 0.15D, player.m_20189_());
		// The launch values are fixed, so once the hold passes the 10-tick threshold a longer hold
		// does not change the throw.
		projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 2.5f, 0.12f);
		serverLevel.m_7967_(projectile);
		// The UUID is stored after spawning so the tag points at the live entity;
		// recallActiveSpear later finds the projectile by this value.
		stack.m_41784_().m_128362_(ACTIVE_SPEAR_TAG, projectile.m_20148_());
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12520_,
				SoundSource.PLAYERS, 1f, 1f);
		stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
		player.m_36335_().m_41524_(this, 8);
		player.m_36246_(Stats.f_12982_.m_12902_(this));
	}

	/**
	 * Recalls the projectile only if it still exists in this level, is a
	 * BloodSpearProjectileEntity, and has an owner whose UUID equals the player's. Any other
	 * outcome, such as a missing entity or a null or different owner, removes the tag. The next
	 * use then starts a fresh throw instead of staying stuck in recall mode.
	 */
	private void recallActiveSpear(ServerLevel serverLevel, Player player, ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128403_(ACTIVE_SPEAR_TAG)) {
			return;
		}

		UUID projectileUuid = tag.m_128342_(ACTIVE_SPEAR_TAG);
		Entity foundEntity = serverLevel.m_8791_(projectileUuid);
		if (foundEntity instanceof BloodSpearProjectileEntity spear) {
			Entity owner = spear.m_19749_();
			if (owner != null && owner.m_20148_().equals(player.m_20148_())) {
				spear.startRecall();
				serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_12516_, SoundSource.PLAYERS, 1f, 1.1f);
				// A recall passes 6 to m_41524_, while a throw passes 8.
				player.m_36335_().m_41524_(this, 6);
				return;
			}
		}

		tag.m_128473_(ACTIVE_SPEAR_TAG);
	}

	@Override
	public Component m_7626_(ItemStack itemstack) {
		return super.m_7626_(itemstack).m_6881_().m_130940_(ChatFormatting.RED);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// A blank line separates the inherited tooltip lines from the ability description.
		list.add(Component.m_237119_());
		list.add(Component.m_237113_("Blood Spear").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
		list.add(Component.m_237113_("Hold Right Click").m_130940_(ChatFormatting.RED)
				.m_7220_(Component.m_237113_("  Charge and throw it like a trident.").m_130940_(ChatFormatting.GRAY)));
		list.add(Component.m_237113_("On Hit").m_130940_(ChatFormatting.RED)
				.m_7220_(Component.m_237113_("  Deals 7 damage to the target.").m_130940_(ChatFormatting.GRAY)));
		list.add(Component.m_237113_("Right Click Again").m_130940_(ChatFormatting.RED)
				.m_7220_(Component.m_237113_("  Recalls the embedded Blood Spear.").m_130940_(ChatFormatting.GRAY)));
		list.add(Component.m_237113_("On Recall").m_130940_(ChatFormatting.DARK_RED)
				.m_7220_(Component.m_237113_("  7 damage \u00b7 Pulls the target \u00b7 Bleeding I for 5 seconds")
						.m_130940_(ChatFormatting.GRAY)));
		list.add(Component.m_237113_("A blood vine connects the spear to its wielder.").m_130940_(ChatFormatting.DARK_GRAY));
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return USE_DURATION;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPEAR;
	}

	/**
	 * Returns false for stacks of any other item and for stacks with no tag, so callers may pass
	 * any ItemStack.
	 */
	public static boolean hasActiveSpear(ItemStack stack) {
		if (!(stack.m_41720_() instanceof BloodSpearItem)) {
			return false;
		}
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128403_(ACTIVE_SPEAR_TAG);
	}

	/**
	 * Removes the tag only when the stored UUID equals projectileUuid. A projectile from an older
	 * throw, or a null UUID, leaves a newer entry in place.
	 */
	public static void clearActiveSpear(ItemStack stack, UUID projectileUuid) {
		if (!(stack.m_41720_() instanceof BloodSpearItem)) {
			return;
		}

		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128403_(ACTIVE_SPEAR_TAG)) {
			return;
		}

		if (tag.m_128342_(ACTIVE_SPEAR_TAG).equals(projectileUuid)) {
			tag.m_128473_(ACTIVE_SPEAR_TAG);
		}
	}
}
