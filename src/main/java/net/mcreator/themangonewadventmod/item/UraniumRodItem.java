/*
 * Makes a rod that may randomly give a carrying player the RADIOACTIVE effect, more often and more
 * strongly the more rods they carry. Only the first rod stack found across the f_35974_ and
 * f_35976_ lists rolls, and only while the player has no RADIOACTIVE effect yet.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class UraniumRodItem extends Item {
	public UraniumRodItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (world.m_5776_()) return;

		if (!(entity instanceof Player player)) return;
		// Every rod stack gets this call, so without this check each stack would roll separately
		// and raise the odds further.
		if (!isFirstUraniumRodStack(player, itemstack)) return;
		if (player.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get())) return;

		int uraniumRodCount = countUraniumRod(player);
		if (uraniumRodCount <= 0) return;

		int baseChance = 6000;
		// Example: 1 rod gives chance 6000 and 64 rods give 6000/64 = 93. From 300 rods up the
		// floor of 20 holds. The roll passes when m_188503_(chance) returns 0.
		int chance = Math.max(20, baseChance / uraniumRodCount);

		RandomSource random = world.m_213780_();

		if (random.m_188503_(chance) == 0) {
			// Example: 20 rods reach the 16 threshold, giving amplifier 1.
			int amplifier = getRadioactiveAmplifier(uraniumRodCount);

			player.m_7292_(new MobEffectInstance(
					TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(),
					1200,
					amplifier,
					true,
					false
			));
		}
	}

	/**
	 * Sums stack sizes over both lists, matching by item identity.
	 */
	private int countUraniumRod(Player player) {
		int count = 0;
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_41720_() == this) count += stack.m_41613_();
		}
		for (ItemStack stack : player.m_150109_().f_35976_) {
			if (stack.m_41720_() == this) count += stack.m_41613_();
		}
		return count;
	}

	private int getRadioactiveAmplifier(int uraniumRodCount) {
		if (uraniumRodCount >= 64) return 3; // Radioactive 4
		if (uraniumRodCount >= 32) return 2; // Radioactive 3
		if (uraniumRodCount >= 16) return 1; // Radioactive 2
		return 0; // Radioactive 1
	}

	/**
	 * Compares by reference; a stack found in neither list gives false and never rolls.
	 */
	private boolean isFirstUraniumRodStack(Player player, ItemStack currentStack) {
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_41720_() == this) return stack == currentStack;
		}
		for (ItemStack stack : player.m_150109_().f_35976_) {
			if (stack.m_41720_() == this) return stack == currentStack;
		}
		return false;
	}

}
