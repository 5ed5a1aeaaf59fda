/*
 * Harmful effect that works only through attribute modifiers registered in its constructor. It
 * subtracts 0.1 from f_22279_ and 1000 from four other attributes, each under its own fixed UUID
 * string. It lists no curative items, and m_8093_ and m_6584_ return true.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class StunMobEffect extends MobEffect {

	public StunMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
		// ADDITION subtracts -1000.0 straight from the base value before any multiplier applies, a
		// far larger step than the -0.1 on f_22279_ above.
		m_19472_(Attributes.f_22279_, "966f7269-548d-304f-acfd-87a961fa85ed", -0.1, AttributeModifier.Operation.ADDITION);
		m_19472_(Attributes.f_22281_, "f6a9c0d6-a3a5-32ad-8718-af9c8319261a", -1000.0, AttributeModifier.Operation.ADDITION);
		m_19472_(Attributes.f_22283_, "8472a06d-4b02-3470-bd7e-2cae78fe2e3b", -1000.0, AttributeModifier.Operation.ADDITION);
		m_19472_(ForgeMod.SWIM_SPEED.get(), "b70b7206-3d63-3cf8-9c24-3a32e89364e9", -1000.0, AttributeModifier.Operation.ADDITION);
		m_19472_(Attributes.f_22288_, "5aff1143-1291-3eb3-81c8-24db1160a79c", -1000.0, AttributeModifier.Operation.ADDITION);
	}

	@Override
	public boolean m_8093_() {
		return true;
	}

	/**
	 * A new empty list on each call, so no item is listed as a cure.
	 */
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<ItemStack>();
		return cures;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
