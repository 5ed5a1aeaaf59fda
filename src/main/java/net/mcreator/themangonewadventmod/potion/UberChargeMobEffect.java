/*
 * Beneficial effect with a set colour and no behaviour of its own. No item is listed as a cure,
 * and m_6584_ returns true for every duration and amplifier.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class UberChargeMobEffect extends MobEffect {
	public UberChargeMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 16734720);
	}

	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
