/*
 * Makes a pair of climbing axes. A right-click on the side of a block, with this item in both
 * hands and a wall beside the player, hops the player three blocks up and then starts a held use.
 * While the use lasts, m_5929_ sets vertical motion from the player's pitch each tick and clears
 * fall distance, and it ends the use once either hand lacks the axe or the wall is gone. Each hop
 * costs durability on both axes, and holding one in the main hand adds attack modifiers.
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

public class EliteMountaineerAxeItem extends Item {
	public EliteMountaineerAxeItem() {
		super(new Item.Properties().m_41503_(256).m_41497_(Rarity.RARE));
	}

	/**
	 * True only when both the main hand and the off hand hold this item class; a single axe can
	 * neither hop nor hold on.
	 */
	private boolean hasBothHands(Player player) {
		return player.m_21205_().m_41720_() instanceof EliteMountaineerAxeItem && player.m_21206_().m_41720_() instanceof EliteMountaineerAxeItem;
	}

	/**
	 * Checks the four horizontal neighbours of the feet block and of the head-level block above
	 * it; any block that is not air counts as a wall, whether solid or not.
	 */
	private boolean isAdjacentToWall(Player player, Level world) {
		BlockPos pos = player.m_20183_();
		for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
			if (!world.m_8055_(pos.m_121945_(dir)).m_60795_()) return true;
			if (!world.m_8055_(pos.m_7494_().m_121945_(dir)).m_60795_()) return true;
		}
		return false;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// 72000 ticks is an hour at 20 ticks per second, so the use runs until the player lets go
		// or the tick check below stops it.
		return 72000;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		if (player == null) return InteractionResult.PASS;
		// Failing rather than passing here means a missing second axe ends the interaction
		// outright.
		if (!hasBothHands(player)) return InteractionResult.FAIL;
		Level world = context.m_43725_();
		Direction face = context.m_43719_();
		// Only the side faces of the clicked block are accepted; clicking a top or bottom face
		// fails.
		if (face == Direction.UP || face == Direction.DOWN) return InteractionResult.FAIL;
		if (!isAdjacentToWall(player, world)) return InteractionResult.FAIL;
		BlockPos pos = player.m_20183_();
		// The four blocks above the feet must be air. With the feet at y=64 that is y=65 to 68,
		// and the hop lands the feet at 67 with the head at 68.
		boolean canClimb =
				world.m_8055_(pos.m_7494_()).m_60795_()
						&& world.m_8055_(pos.m_6630_(2)).m_60795_()
						&& world.m_8055_(pos.m_6630_(3)).m_60795_()
						&& world.m_8055_(pos.m_6630_(4)).m_60795_();
		if (canClimb) {
			// The teleport and the durability loss happen only on the server; the client still
			// starts the use so that the bow animation plays.
			if (!world.f_46443_) {
				player.m_6021_(player.m_20185_(), player.m_20186_() + 3.0, player.m_20189_());
				// Each hop costs one durability per axe; a breaking axe broadcasts the break event
				// for its own hand.
				player.m_21205_().m_41622_(1, player, owner -> owner.m_21190_(InteractionHand.MAIN_HAND));
				player.m_21206_().m_41622_(1, player, owner -> owner.m_21190_(InteractionHand.OFF_HAND));
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_21011_(InteractionHand.OFF_HAND, true);
			}
			// Starting the use is what makes m_5929_ run each tick, and since the air use below
			// fails, the held climb only begins after a successful hop.
			player.m_6672_(context.m_43724_());
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.FAIL;
	}

	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
		if (entity instanceof Player player) {
			if (hasBothHands(player) && isAdjacentToWall(player, world)) {
				float pitch = player.m_146909_();
				// Negative pitch means looking up. Past 45 degrees up the player rises 0.4 blocks
				// per tick, past 45 degrees down they sink 0.15, and otherwise they hang still.
				// Every branch also zeroes horizontal motion and fall distance.
				if (pitch < -45.0F) {
					player.m_20334_(0, 0.4, 0);
					player.f_19789_ = 0;
					player.m_183634_();
				} else if (pitch > 45.0F) {
					player.m_20334_(0, -0.15, 0);
					player.f_19789_ = 0;

					player.m_183634_();
				} else {
					player.m_20334_(0, 0, 0);
					player.f_19789_ = 0;
					player.m_183634_();
				}
			} else {
				// Losing either axe or the wall ends the held use at once.
				player.m_5810_();
			}
		}
	}

	/**
	 * Releasing has no extra effect; the climb has no charge.
	 */
	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// Right-clicking air always fails, so this item never starts a held use without a wall
		// hop.
		return InteractionResultHolder.m_19100_(player.m_21120_(hand));
	}

	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		if (slot == EquipmentSlot.MAINHAND) {
			// Applies to the main hand only. With the player's base damage of 1 a hit deals 7.3,
			// and attack speed 4 minus 3 gives 1.0. Every other slot gets an empty map.
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 6.3d, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -3d, AttributeModifier.Operation.ADDITION));
		}
		return builder.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		// Four fixed tooltip lines; the leading § codes set each line's colour.
		tooltip.add(Component.m_237113_("§7Driven into the wall,"));
		tooltip.add(Component.m_237113_("§7one axe in each hand."));
		tooltip.add(Component.m_237113_("§6Look up to ascend, look down to descend."));
		tooltip.add(Component.m_237113_("§8Requires both hands to climb."));
	}
}
