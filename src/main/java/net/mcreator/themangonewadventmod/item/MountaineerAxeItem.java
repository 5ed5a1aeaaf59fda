/*
 * A climbing axe that works only with one in each hand; hasBothHands checks the stacks from
 * m_21205_ and m_21206_. Three conditions must hold when a side face of a block is clicked. A
 * block failing m_60795_ must sit beside the player at foot or eye height. The two blocks above
 * the player must pass m_60795_. Then the server moves the player up 1.0, applies m_41622_(1) to
 * each axe and swings both hands, and both sides call m_6672_. While the use continues, the
 * per-tick callback calls m_20334_ with zeros and resets f_19789_ as long as both axes and a wall
 * remain, otherwise it calls m_5810_. Attack modifiers apply only in the main hand.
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
import net.minecraft.world.level.block.state.BlockState;

public class MountaineerAxeItem extends Item {

	public MountaineerAxeItem() {
		super(new Item.Properties()
				.m_41503_(155)
				.m_41497_(Rarity.UNCOMMON));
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
	 * Both hands must hold this item type, not necessarily identical stacks. This is checked on
	 * the click and again on every use tick.
	 */
	private boolean hasBothHands(Player player) {
		return player.m_21205_().m_41720_() instanceof MountaineerAxeItem
				&& player.m_21206_().m_41720_() instanceof MountaineerAxeItem;
	}

	/**
	 * Checks only the four horizontal neighbours, at the player's block and one above it. Any
	 * state failing m_60795_ counts, e.g. a single such block to the north at eye height returns
	 * true.
	 */
	private boolean isAdjacentToWall(Player player, Level world) {
		BlockPos pos = player.m_20183_();
		for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
			BlockPos neighbor = pos.m_121945_(dir);
			if (!world.m_8055_(neighbor).m_60795_()) return true;
			BlockPos neighborEye = pos.m_7494_().m_121945_(dir);
			if (!world.m_8055_(neighborEye).m_60795_()) return true;
		}
		return false;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		// A null player returns PASS. A player who lacks the second axe gets FAIL.
		if (player == null) return InteractionResult.PASS;

		if (!hasBothHands(player)) return InteractionResult.FAIL;

		Level world = context.m_43725_();
		Direction face = context.m_43719_();

		// UP and DOWN faces always fail, so only a side face starts a climb step.
		if (face != Direction.UP && face != Direction.DOWN) {
			// The wall test uses the player's own position, not the clicked block, so the clicked
			// block need not be one of the checked neighbours.
			if (!isAdjacentToWall(player, world)) return InteractionResult.FAIL;

			BlockPos playerPos = player.m_20183_();
			BlockState above = world.m_8055_(playerPos.m_7494_());
			BlockState aboveAbove = world.m_8055_(playerPos.m_7494_().m_7494_());
			// Both blocks above must pass m_60795_ before the 1.0 rise, e.g. a player at y 64
			// needs y 65 and y 66 to pass.
			if (!above.m_60795_() || !aboveAbove.m_60795_()) return InteractionResult.FAIL;

			// Movement and wear happen only where f_46443_ is false. Both sides still call m_6672_
			// and return SUCCESS.
			if (!world.f_46443_) {
				player.m_6021_(player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_());
				// Each axe takes 1 per climb step. The callback gets the player and calls m_21190_
				// with that axe's own hand.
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
		if (entity instanceof Player player) {
			// Losing either axe or the adjacent wall ends the use through m_5810_.
			if (!hasBothHands(player) || !isAdjacentToWall(player, world)) {
				player.m_5810_();
				return;
			}
			// Runs on every tick of the use, together with the f_19789_ reset and m_183634_.
			player.m_20334_(0, 0, 0);
			player.f_19789_ = 0;
			player.m_183634_();
		}
	}

	/**
	 * Releasing the use does nothing; all effects happen in the block click and the per-tick
	 * callback.
	 */
	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
	}

	/**
	 * Using the item without a block returns m_19100_ with the held stack, so only the block path
	 * calls m_6672_.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19100_(player.m_21120_(hand));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// Only the main-hand slot gets modifiers, and the off-hand axe adds none. Both are
		// ADDITION, +4.5 on f_22281_ and -3.2 on f_22283_, with the item's f_41374_ and f_41375_
		// as ids.
		if (slot == EquipmentSlot.MAINHAND) {
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 4.5, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -3.2, AttributeModifier.Operation.ADDITION));
		}
		return builder.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		// Section-sign codes colour these lines inline instead of ChatFormatting.
		tooltip.add(Component.m_237113_("§7Driven into the wall,"));
		tooltip.add(Component.m_237113_("§7one axe in each hand."));
		tooltip.add(Component.m_237113_("§8Requires both hands to climb."));
	}
}
