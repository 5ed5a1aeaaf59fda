/*
 * Marker effect with no logic run on its own calls. The static helpers find an active instance by
 * scanning m_21220_ for any effect that is a RagdollPhysicsMobEffect, so subclasses match too.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class RagdollPhysicsMobEffect extends MobEffect {

	public RagdollPhysicsMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	/**
	 * An empty list, so no item is listed as a cure.
	 */
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	/**
	 * Returns the first match in iteration order, or null when the entity has none.
	 */
	public static MobEffectInstance getInstance(LivingEntity entity) {
		for (MobEffectInstance instance : entity.m_21220_()) {
			if (instance.m_19544_() instanceof RagdollPhysicsMobEffect) {
				return instance;
			}
		}
		return null;
	}

	public static boolean hasEffect(LivingEntity entity) {
		return getInstance(entity) != null;
	}
}
