/*
 * Makes an axe that spins while right click is held. Using it starts a long use, the use is ended
 * once MAX_SPIN_TICKS have passed, and release picks one of two cooldown lengths by how long it
 * spun. Both ways of starting a use refuse while the tracker from m_36335_ lists this item. The
 * tooltip states the timings as fixed text.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class WhirlwindAxeItem extends AxeItem {

	/**
	 * Far longer than MAX_SPIN_TICKS, so the spin limit is reached long before this runs out.
	 */
	public static final int USE_DURATION = 72000;
	public static final int MAX_SPIN_TICKS = 80;
	public static final int EARLY_COOLDOWN_TICKS = 40;
	public static final int FULL_COOLDOWN_TICKS = 100;
	public static final float SPIN_DEGREES_PER_TICK = 40.0F;

	public WhirlwindAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 245;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 4.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42416_));
			}
		}, 1f, -3.2f, new Item.Properties());
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return USE_DURATION;
	}

	/**
	 * Right click without a target starts the held use that m_5929_ and m_5551_ then time.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	/**
	 * Same start when used on a target: a missing player passes and an active cooldown fails.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		if (player == null) {
			return InteractionResult.PASS;
		}
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResult.FAIL;
		}
		player.m_6672_(context.m_43724_());
		return InteractionResult.m_19078_(context.m_43725_().m_5776_());
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
		if (!(entity instanceof Player player)) return;

		// remainingTicks counts down from USE_DURATION, so 72000 - 71920 gives 80 used ticks.
		int usedTicks = USE_DURATION - remainingTicks;

		if (!level.f_46443_ && usedTicks >= MAX_SPIN_TICKS) {
			// 最大回転時間に達したら使用を終了する
			player.m_21253_();
		}
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player)) return;

		// Example: release with 71970 left is 30 used ticks, under MAX_SPIN_TICKS, so
		// EARLY_COOLDOWN_TICKS (40) is set; reaching 80 sets FULL_COOLDOWN_TICKS (100).
		int usedTicks = USE_DURATION - timeLeft;
		// A release in the same tick the use began sets no cooldown.
		if (usedTicks <= 0) return;

		if (level.f_46443_) return;

		if (usedTicks >= MAX_SPIN_TICKS) {
			player.m_36335_().m_41524_(this, FULL_COOLDOWN_TICKS);
		} else {
			player.m_36335_().m_41524_(this, EARLY_COOLDOWN_TICKS);
		}
	}
	//ツールチップの内容
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Hold Right Click to unleash a whirlwind.")
				.m_130940_(ChatFormatting.GRAY));

		tooltip.add(Component.m_237113_("Whirlwind attacks benefit from enchantments.")
				.m_130940_(ChatFormatting.GRAY));

		tooltip.add(Component.m_237119_());

		tooltip.add(Component.m_237113_("Dual Wield")
				.m_130940_(ChatFormatting.GOLD));

		tooltip.add(Component.m_237113_("Left / Right Click: Attack with each hand.")
				.m_130940_(ChatFormatting.GRAY));

		tooltip.add(Component.m_237113_("Both Clicks: Strike with both axes.")
				.m_130940_(ChatFormatting.BLUE));

		tooltip.add(Component.m_237119_());

		// These texts are written by hand. At 20 ticks a second they match MAX_SPIN_TICKS,
		// EARLY_COOLDOWN_TICKS and FULL_COOLDOWN_TICKS, so changing a constant means changing this
		// text too.
		tooltip.add(Component.m_237113_("Maximum Duration: 4s")
				.m_130940_(ChatFormatting.DARK_AQUA));

		tooltip.add(Component.m_237113_("Cooldown: 2s / 5s")
				.m_130940_(ChatFormatting.DARK_AQUA));
	}
}
