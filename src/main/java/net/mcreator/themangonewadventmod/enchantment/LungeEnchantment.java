/*
 * Defines an uncommon main-hand enchantment with up to five levels. Its custom category only
 * accepts the eight spear items listed. The cost window starts at 11 and rises by 10 per level.
 */
package net.mcreator.themangonewadventmod.enchantment;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Each time the category tests an item, it builds a new Ingredient from the eight spear stacks and
 * checks a stack of that item against it.
 */
public class LungeEnchantment extends Enchantment {
	// CUSTOM ENCHANTMENT CATEGORY
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("the_mango_new_advent_mod_lunge", (item) ->
			Ingredient.m_43927_(
					new ItemStack(TheMangoNewAdventModModItems.CASTLE_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.WOODEN_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.STONE_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.COPPER_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.IRON_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.GOLD_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.DIAMOND_SPEAR.get()),
					new ItemStack(TheMangoNewAdventModModItems.NETHERITE_SPEAR.get())
			).test(new ItemStack(item))
	);
	// CONSTRUCTOR
	public LungeEnchantment() {
		// The main hand is the only slot listed for this enchantment.
		super(Rarity.UNCOMMON, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}
	// MIN ENCHANTMENT COST
	@Override
	public int m_6183_(int level) {
		// Together with the maximum below, each level gets a cost window 5 wide: level 1 spans 11
		// to 16 and level 5 spans 51 to 56.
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
}
