/*
 * Lets a player holding this item in both hands climb walls: using it on a side face, with a wall
 * beside the player, lifts the player two blocks when the three spaces above pass m_60795_, and
 * both axes take damage. hasBothHands and isAdjacentToWall are shared by the click handler m_6225_
 * and by m_5929_. While both conditions hold, m_5929_ zeroes motion with m_20334_ and resets
 * f_19789_; when either fails, it calls m_5810_. Only the main hand gets attack modifiers.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class BetterMountaineerAxeItem extends Item {
	public BetterMountaineerAxeItem() {
		super(new Item.Properties().m_41503_(181).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	/**
	 * True only when both hand stacks (the ones later charged for MAIN_HAND and OFF_HAND) hold
	 * this class, so any other item in either hand fails.
	 */
	private boolean hasBothHands(Player player) {
		return player.m_21205_().m_41720_() instanceof BetterMountaineerAxeItem &&
			player.m_21206_().m_41720_() instanceof BetterMountaineerAxeItem;
	}

	/**
	 * Tests the four horizontal neighbours at foot level and one block up (m_7494_), returning at
	 * the first one whose state fails m_60795_; diagonals, floor and ceiling never count.
	 */
	private boolean isAdjacentToWall(Player player, Level world) {
		BlockPos pos = player.m_20183_();

		for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
			if (!world.m_8055_(pos.m_121945_(dir)).m_60795_())
				return true;
			if (!world.m_8055_(pos.m_7494_().m_121945_(dir)).m_60795_())
				return true;
		}
		return false;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		if (player == null)
			return InteractionResult.PASS;

		if (!hasBothHands(player))
			return InteractionResult.FAIL;

		Level world = context.m_43725_();
		Direction face = context.m_43719_();

		// Only the four side faces start a climb; floor or ceiling clicks fail even beside a wall.
		if (face == Direction.UP || face == Direction.DOWN)
			return InteractionResult.FAIL;

		if (!isAdjacentToWall(player, world))
			return InteractionResult.FAIL;

		// climb up 2 blocks
		BlockPos pos = player.m_20183_();

		// For a player at y=64 this checks y=65, 66 and 67; after the lift to y=66 the player's
		// body fills 66 and 67, so 67 must be clear.
		boolean canClimb =
			world.m_8055_(pos.m_7494_()).m_60795_() &&
				world.m_8055_(pos.m_6630_(2)).m_60795_() &&
				world.m_8055_(pos.m_6630_(3)).m_60795_();

		if (canClimb) {
			// The lift and damage run only when f_46443_ is false, the same flag the wand tests
			// before casting to ServerLevel; both sides still return SUCCESS.
			if (!world.f_46443_) {
				player.m_6021_(player.m_20185_(), player.m_20186_() + 2.0, player.m_20189_());

				// Damage & swing both axes
				player.m_21205_().m_41622_(1, player, p -> p.m_21190_(InteractionHand.MAIN_HAND));
				player.m_21206_().m_41622_(1, player, p -> p.m_21190_(InteractionHand.OFF_HAND));
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_21011_(InteractionHand.OFF_HAND, true);
			}

			player.m_6672_(context.m_43724_());
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.FAIL;
	}

	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
		if (!(entity instanceof Player player))
			return;

		if (!hasBothHands(player) || !isAdjacentToWall(player, world)) {
			player.m_5810_();
			return;
		}

		player.m_20334_(0, 0, 0);
		player.f_19789_ = 0;
		player.m_183634_();
	}

	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19100_(player.m_21120_(hand));
	}

	/**
	 * Main hand only: adds 5 to f_22281_ and -3.2 to f_22283_, using the inherited
	 * f_41374_/f_41375_ ids; every other slot, the off hand included, gets an empty map.
	 */
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

		if (slot == EquipmentSlot.MAINHAND) {
			builder.put(Attributes.f_22281_,
				new AttributeModifier(f_41374_, "Weapon modifier", 5, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_,
				new AttributeModifier(f_41375_, "Weapon modifier", -3.2, AttributeModifier.Operation.ADDITION));
		}

		return builder.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("§7Driven into the wall,"));
		tooltip.add(Component.m_237113_("§7one axe in each hand."));
		tooltip.add(Component.m_237113_("§8Requires both hands to climb."));
	}
}
