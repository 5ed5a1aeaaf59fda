/*
 * Defines a food item, passing 64, Rarity.UNCOMMON and a FoodProperties built from 4, 0.3f and two
 * extra builder flags.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeartItem extends Item {
	public HeartItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON).m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38765_().m_38757_().m_38767_()));
	}
}
