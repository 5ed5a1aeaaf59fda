/*
 * Team-assigning item that keeps a mode on its own stack and stamps it onto mobs. Using the item
 * cycles the mode through empty, red and blue, stored by setMode and read back by getMode, and
 * m_7373_ shows the current mode in color. Interacting with a Mob copies the mode into its
 * persistent data under MangoTeam, renames it with a team prefix, and makes it and nearby
 * enemy-team mobs target each other.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MangoTeamStickItem extends Item {
	public MangoTeamStickItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		String mode = getMode(itemstack);
		ChatFormatting color = mode.equals("red")
				? ChatFormatting.RED
				: mode.equals("blue") ? ChatFormatting.BLUE : ChatFormatting.GRAY;
		String text = mode.equals("red") ? "Red Team" : mode.equals("blue") ? "Blue Team" : "Empty";
		list.add(Component.m_237113_("Mode: ").m_7220_(Component.m_237113_(text).m_130940_(color)));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_team_stick.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_team_stick.description_1"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_team_stick.description_2"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_team_stick.description_3"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.mango_team_stick.description_4"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The mode changes only when m_5776_ on the level is false; either way the stack is
		// returned through m_19090_.
		if (!world.m_5776_()) {
			String mode = getMode(stack);
			// Cycle: empty goes to red, red to blue, blue back to empty; for example stored number
			// 2 reads as blue and is rewritten as 0.
			String newMode = mode.equals("empty")
					? "red"
					: mode.equals("red") ? "blue" : "empty";
			setMode(stack, newMode);
			ChatFormatting color = newMode.equals("red")
					? ChatFormatting.RED
					: newMode.equals("blue") ? ChatFormatting.BLUE : ChatFormatting.GRAY;
			String text = newMode.equals("red")
					? "Red Team"
					: newMode.equals("blue") ? "Blue Team" : "Empty";
			player.m_5661_(Component.m_237113_("Mode: ").m_7220_(Component.m_237113_(text).m_130940_(color)), true);
		}
		return InteractionResultHolder.m_19090_(stack);
	}

	/**
	 * Works only when the player's level gives false from m_5776_ and the target is a Mob; an
	 * empty mode returns FAIL after a message, every other path returns SUCCESS.
	 */
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
		if (!player.m_9236_().m_5776_() && entity instanceof Mob mob) {
			String mode = getMode(stack);
			if (mode.equals("empty")) {
				player.m_5661_(Component.m_237113_("Select a mode first!").m_130940_(ChatFormatting.RED), true);
				return InteractionResult.FAIL;
			}
			// Team is written before the nearby search, so the mob meets itself there with its own
			// team and is skipped rather than targeted.
			mob.getPersistentData().m_128359_("MangoTeam", mode);
			String prefix = mode.equals("red") ? "§c[Red] " : "§9[Blue] ";
			String name = entity.m_8077_() ? entity.m_7770_().getString() : entity.m_6095_().m_20676_().getString();
			// strip any earlier team prefix before adding the new one
			mob.m_6593_(Component.m_237113_(prefix + name.replaceAll("§[0-9a-f]\\[Red\\] |§[0-9a-f]\\[Blue\\] ", "")));
			mob.m_20340_(true);
			String enemyTeam = mode.equals("red") ? "blue" : "red";
			// Search covers the mob's box grown by 32 through m_82400_, keeping Mob instances
			// only.
			List<LivingEntity> nearbyMobs = player.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(32.0), e -> e instanceof Mob);
			for (LivingEntity entity2 : nearbyMobs) {
				if (entity2 instanceof Mob otherMob) {
					String otherTeam = otherMob.getPersistentData().m_128461_("MangoTeam");
					// Enemy-team mobs and this mob target each other; mobs with the same team or
					// any other stored value are left alone.
					if (otherTeam.equals(enemyTeam)) {
						mob.m_6710_(otherMob);
					}
					if (otherTeam.equals(mode)) {
						continue;
					}
					if (otherTeam.equals(enemyTeam)) {
						otherMob.m_6710_(mob);
					}
				}
			}
			ChatFormatting color = mode.equals("red") ? ChatFormatting.RED : ChatFormatting.BLUE;
			player.m_5661_(Component.m_237113_("Team Assigned: ").m_7220_(Component.m_237113_(mode.equals("red") ? "Red" : "Blue").m_130940_(color)), true);
		}
		return InteractionResult.SUCCESS;
	}

	/**
	 * Only TeamModeNum is read: 1 is red, 2 is blue, anything else is empty.
	 */
	private String getMode(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		int modeNum = tag.m_128451_("TeamModeNum");
		if (modeNum == 1) {
			return "red";
		}
		if (modeNum == 2) {
			return "blue";
		}
		return "empty";
	}

	/**
	 * Writes the TeamMode string and TeamModeNum (red 1, blue 2, otherwise 0); getMode reads the
	 * number alone.
	 */
	private void setMode(ItemStack stack, String mode) {
		CompoundTag tag = stack.m_41784_();
		tag.m_128359_("TeamMode", mode);
		int modeNum = mode.equals("red")
				? 1
				: mode.equals("blue") ? 2 : 0;
		tag.m_128405_("TeamModeNum", modeNum);
	}
}
