/*
 * Checks the whirlwind axe spin begun by a use click. Every 10 ticks a pulse hurts targets nearby
 * and carries the axe's enchantments. The spin ends with a cooldown that depends on whether it ran
 * the full 80 ticks or was released early.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

/** J18: holding use with the whirlwind axe hurts everything around every 10 ticks, with the axe's enchantments, then cools down. */
class J18WhirlwindAxeTest {
	/**
	 * The use click happens inside the helper, so both spinners in the first test start spinning
	 * together.
	 */
	private static ServerPlayer spinner(double x, ItemStack axe) {
		ServerPlayer player = TestWorld.player(x);
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		TestWorld.use(player);
		return player;
	}

	@Test
	void spinHurtsNearbyWithTheAxesEnchantmentsAndEndsInTheFullCooldown() {
		Item axeItem = TheMangoNewAdventModModItems.WHIRLWIND_AXE.get();
		ItemStack enchanted = new ItemStack(axeItem);
		enchanted.m_41663_(Enchantments.f_44977_, 5);
		enchanted.m_41663_(Enchantments.f_44981_, 1);
		ServerPlayer plainSpinner = spinner(2400, new ItemStack(axeItem));
		ServerPlayer enchantedSpinner = spinner(2420, enchanted);
		Sheep plainTarget = TestWorld.sturdySheep(2400, 64, 1.5);
		Sheep enchantedTarget = TestWorld.sturdySheep(2420, 64, 1.5);

		// Ten ticks give exactly one pulse; sturdy sheep start at 100 health, so the loss is 100
		// minus current health.
		TestWorld.tick(10);
		float plainLoss = 100.0F - plainTarget.m_21223_();
		assertTrue(plainLoss >= 2.0F, "one pulse hits");
		// Sharpness adds 0.5 per level plus 0.5, so level 5 gives 3 more than the plain axe,
		// within 0.01.
		assertEquals(plainLoss + 3.0F, 100.0F - enchantedTarget.m_21223_(), 0.01F, "sharpness V adds 3");
		assertTrue(enchantedTarget.m_20094_() > 0, "fire aspect sets it alight");

		// 10 + 75 = 85 ticks is past the 80-tick spin; at 135 ticks a 100-tick cooldown that began
		// at the spin's end is still running.
		TestWorld.tick(75);
		assertFalse(enchantedSpinner.m_6117_(), "the spin stops at 80 ticks");
		TestWorld.tick(50);
		assertTrue(enchantedSpinner.m_36335_().m_41519_(axeItem), "a full spin cools down 100 ticks");
	}

	@Test
	void anEarlyReleaseCoolsDownOnly40Ticks() {
		Item axeItem = TheMangoNewAdventModModItems.WHIRLWIND_AXE.get();
		ServerPlayer player = spinner(2440, new ItemStack(axeItem));
		TestWorld.tick(5);
		player.m_21253_();
		assertTrue(player.m_36335_().m_41519_(axeItem));
		// Released after 5 ticks, the axe cools down only 40 ticks, so 41 ticks later the cooldown
		// is over.
		TestWorld.tick(41);
		assertFalse(player.m_36335_().m_41519_(axeItem));
	}
}
