/*
 * Harmful effect that lowers an entity's value of one attribute by 4 per effect level; a single
 * item cures it.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DefenseReductionMobEffect extends MobEffect {
	public DefenseReductionMobEffect() {
		super(MobEffectCategory.HARMFUL, -6710887);
		// The -4.0 given here does not set the applied amount, because the value override below
		// recomputes it from the amplifier alone.
		this.m_19472_(Attributes.f_22284_, "a1b2c3d4-e5f6-7890-abcd-ef1234567890", -4.0D, AttributeModifier.Operation.ADDITION);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		cures.add(new ItemStack(Items.f_42747_));
		return cures;
	}

	@Override
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		// Scale the defense decrease with amplifier
		// Level 1 (amplifier 0): -4 armor, Level 2 (amplifier 1): -8 armor, etc.
		return -4.0D * (amplifier + 1);
	}
}
