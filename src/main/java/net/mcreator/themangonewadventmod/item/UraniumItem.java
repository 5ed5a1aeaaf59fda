/*
 * Makes a stackable uranium item that can give a carrying player RADIOACTIVE. When m_5776_ is
 * false, only the first uranium stack found in f_35974_ and then f_35976_ acts, so other uranium
 * stacks reaching m_6883_ do nothing. The roll's bound and the amplifier both come from the total
 * uranium count over those two lists.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class UraniumItem extends Item {
	public UraniumItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, world, entity, slot, selected);
		if (world.m_5776_()) return;
		if (!(entity instanceof Player player)) return;
		if (!this.isFirstUraniumStack(player, stack)) return;
		// Any running RADIOACTIVE effect stops the roll, so a bigger pile never upgrades an effect
		// already present.
		if (player.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get())) return;
		int uraniumCount = this.countUranium(player);
		if (uraniumCount <= 0) return;
		int baseChance = 6000;
		// The bound shrinks as the count grows: 1 item gives 6000, 64 give 93, and from 300 items
		// on the floor of 20 holds. The effect is added when m_188503_ returns 0.
		int chance = Math.max(20, baseChance / uraniumCount);
		if (world.m_213780_().m_188503_(chance) == 0) {
			int amplifier = this.getRadioactiveAmplifier(uraniumCount);
			player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(), 1200, amplifier, true, false));
		}
	}

	/**
	 * Sums m_41613_ over every matching stack in both lists, so split stacks add up.
	 */
	private int countUranium(Player player) {
		int count = 0;
		for (ItemStack inventoryStack : player.m_150109_().f_35974_) {
			if (inventoryStack.m_41720_() == this) {
				count += inventoryStack.m_41613_();
			}
		}
		for (ItemStack offhandStack : player.m_150109_().f_35976_) {
			if (offhandStack.m_41720_() == this) {
				count += offhandStack.m_41613_();
			}
		}
		return count;
	}

	private int getRadioactiveAmplifier(int uraniumCount) {
		// Example: 40 uranium passes 32 but not 64, giving 2.
		if (uraniumCount >= 64) {
			return 3;
		} else if (uraniumCount >= 32) {
			return 2;
		} else if (uraniumCount >= 16) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns at the first matching stack in list order, so another stack object there gives
	 * false, and finding no uranium also gives false.
	 */
	private boolean isFirstUraniumStack(Player player, ItemStack currentStack) {
		for (ItemStack inventoryStack : player.m_150109_().f_35974_) {
			if (inventoryStack.m_41720_() == this) {
				return inventoryStack == currentStack;
			}
		}
		for (ItemStack offhandStack : player.m_150109_().f_35976_) {
			if (offhandStack.m_41720_() == this) {
				return offhandStack == currentStack;
			}
		}
		return false;
	}
}
