/*
 * Curio built with m_41487_(1) whose only effect is a Curios slot modifier for "ring". That
 * modifier is returned through the same attribute map a normal modifier would use.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RingPouchItem extends Item implements ICurioItem {
	public RingPouchItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
	
	@Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // A new map is built on each call, and CuriosApi.addSlotModifier writes its entry into it.
        Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
        
        // Increase the "ring" slot capacity by 2 when this item is equipped.
        CuriosApi.addSlotModifier(modifiers, "ring", uuid, 2, AttributeModifier.Operation.ADDITION);
        
        // ADDITION adds a flat 2 rather than scaling, so, for example, 1 ring slot becomes 3; the
        // caller's uuid identifies the modifier.
        return modifiers;
    }
}
