/*
 * Defines a common main-hand enchantment with up to five levels. Its custom category accepts a
 * fixed list of daggers, spears, a mace, bows, a crossbow and three vanilla items. It uses the
 * same cost formula as the spear enchantment, and it returns false from two further flag methods.
 */
package net.mcreator.themangonewadventmod.enchantment;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Each time the category tests an item, it builds a new Ingredient from all sixteen listed stacks
 * and checks a stack of that item against it. To add or remove a supported item, edit this list.
 */
public class MultiThrowEnchantment extends Enchantment {
	// CUSTOM ENCHANTMENT CATEGORY
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("the_mango_new_advent_mod_multi_throw", (item) ->
			Ingredient.m_43927_(
					//MOD
					new ItemStack(TheMangoNewAdventModModItems.AQUA_DAGGER.get()),
					new ItemStack(TheMangoNewAdventModModItems.MANGO_DAGGER.get()),
					new ItemStack(TheMangoNewAdventModModItems.STEEL_DAGGER.get()),
					new ItemStack(TheMangoNewAdventModModItems.KORASKUNAI_ITEM.get()),
					//VANILLA
					new ItemStack(Items.f_42717_),
					new ItemStack(Items.f_42411_),
					//MOD
					new ItemStack(TheMangoNewAdventModModItems.IGLOO_SPEAR.get()),
					new ItemStack(Items.f_42713_),
					new ItemStack(TheMangoNewAdventModModItems.SCORPIMANGO_SHORT_DAGGER.get()),
					new ItemStack(TheMangoNewAdventModModItems.SWAMP_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.TWISTED_FIST_MACE.get()),
					//CUSTOM BOWS
					new ItemStack(TheMangoNewAdventModModItems.BONE_BOWW.get()),
					new ItemStack(TheMangoNewAdventModModItems.MANGO_BOW.get()),
					new ItemStack(TheMangoNewAdventModModItems.CORAL_BOW.get()),
					new ItemStack(TheMangoNewAdventModModItems.HUNTSMANSBOW.get()),
					new ItemStack(TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get())
			).test(new ItemStack(item))
	);
	// CONSTRUCTOR
	public MultiThrowEnchantment() {
		// The rarity is COMMON, unlike the spear enchantment's UNCOMMON. The main hand is the only
		// slot listed.
		super(Rarity.COMMON, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}
	// MIN ENCHANTMENT COST
	@Override
	public int m_6183_(int level) {
		// Same cost windows as the spear enchantment: level 3, for example, spans 31 to 36.
		return 1 + level * 10;
	}
	// MAX ENCHANTMENT COST
	@Override
	public int m_6175_(int level) {
		return 6 + level * 10;
	}
	// MAX LEVEL ENCHANTMENT CAN HAVE
	@Override
	public int m_6586_() {
		return 5;
	}
	// NOT OFFERED BY VILLAGER TRADES
	@Override
	public boolean m_6592_() {
		return false;
	}
	// NOT DISCOVERABLE VIA ENCHANTING TABLE OR LOOT
	@Override
	public boolean m_6594_() {
		return false;
	}
}
