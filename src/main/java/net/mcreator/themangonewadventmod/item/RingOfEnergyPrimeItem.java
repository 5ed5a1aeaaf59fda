/*
 * Curio built with m_41487_(1) and rare rarity that adds one modifier to Attributes.f_22283_. The
 * modifier reuses the uuid the caller supplies rather than generating its own.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RingOfEnergyPrimeItem extends Item implements ICurioItem {
	public RingOfEnergyPrimeItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // A fresh multimap is built on each call, so the returned map holds just this one entry.
        Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
        // MULTIPLY_TOTAL scales the final value by 1 plus the amount, so 0.15 turns a value of 4.0
        // into 4.6.
        modifiers.put(
            Attributes.f_22283_,
            new AttributeModifier(uuid, "ring_of_energy_prime_attack_speed", 0.15, AttributeModifier.Operation.MULTIPLY_TOTAL)
        );
		return modifiers;
    }
}
