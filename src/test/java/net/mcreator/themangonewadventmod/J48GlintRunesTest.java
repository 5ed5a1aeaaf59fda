/*
 * Covers the glint rune recipes: one crafting match turns a rune plus one dye into a rune tagged
 * with the dye's name, and one smithing match copies that tag onto a new stack of the gear item
 * while the input sword stays untagged. Extra dye or an undyed rune must not match.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** J48: a glint rune crafted with a dye takes its colour, and smithing copies that colour onto gear. */
class J48GlintRunesTest {
	@Test
	void dyedRuneThenSmithingColoursTheGear() {
		Level level = TestWorld.level();
		// A 3 by 3 grid with a null menu is enough for recipe matching; the rune is in slot 0 and
		// the dye in the centre slot 4.
		TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
		grid.m_6836_(0, new ItemStack(TheMangoNewAdventModModItems.GLINT_RUNE.get()));
		grid.m_6836_(4, new ItemStack(DyeItem.m_41082_(DyeColor.RED)));
		Optional<CustomRecipe> craft = level.m_7465_().m_44015_(RecipeType.f_44107_, grid, level);
		assertTrue(craft.isPresent());
		// The result is built from the same grid, with null as the second argument.
		ItemStack rune = craft.get().m_5874_(grid, null);
		assertEquals("red", rune.m_41783_().m_128461_("MangoGlintColor"));

		ItemStack sword = new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_SWORD.get());
		// Slots are rune, sword and an empty third stack, in that order.
		SimpleContainer smithing = new SimpleContainer(rune, sword, ItemStack.f_41583_);
		Optional<SmithingRecipe> smith = level.m_7465_().m_44015_(RecipeType.f_44113_, smithing, level);
		assertTrue(smith.isPresent());
		ItemStack gear = smith.get().m_5874_(smithing, null);
		assertSame(sword.m_41720_(), gear.m_41720_());
		assertEquals("red", gear.m_41783_().m_128461_("MangoGlintColor"));
		// Checked on the input stack, so the colour on the output must come from a separate stack.
		assertFalse(sword.m_41784_().m_128441_("MangoGlintColor"), "the input stays as it was");

		// A second dye, or an undyed rune on the anvil, matches nothing.
		grid.m_6836_(5, new ItemStack(DyeItem.m_41082_(DyeColor.GREEN)));
		// With red in slot 4 and green in slot 5, other recipes may still match the grid, so only
		// a match whose id path contains "dye" counts as a failure.
		assertTrue(level.m_7465_().m_44015_(RecipeType.f_44107_, grid, level).filter(r -> r.m_6423_().m_135815_().contains("dye")).isEmpty());
		SimpleContainer plain = new SimpleContainer(new ItemStack(TheMangoNewAdventModModItems.GLINT_RUNE.get()), sword, ItemStack.f_41583_);
		// The same sword with a rune that has no colour tag must find no smithing recipe.
		assertTrue(level.m_7465_().m_44015_(RecipeType.f_44113_, plain, level).isEmpty());
	}
}
