/*
 * Harmful effect that no item can cure, because its cure list is empty; it asks to be ticked every
 * game tick but adds no tick behaviour here.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class GravityReversalMobEffect extends MobEffect {
	public GravityReversalMobEffect() {
		super(MobEffectCategory.HARMFUL, 9055202);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
