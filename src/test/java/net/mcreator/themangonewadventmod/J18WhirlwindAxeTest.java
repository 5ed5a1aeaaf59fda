package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J18: holding use with the whirlwind axe hurts everything around every 10 ticks, with the axe's enchantments, then cools down. */
class J18WhirlwindAxeTest {
	@BeforeAll
	static void load() {
		TestWorld.server();
	}

	private static ServerPlayer spinner(double x, ItemStack axe) {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(x, 64, 0, 0, 0);
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		player.f_8941_.m_6261_(player, player.m_9236_(), axe, InteractionHand.MAIN_HAND);
		return player;
	}

	private static Sheep sturdySheep(double x) {
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, x, 64, 1.5);
		sheep.m_21051_(Attributes.f_22276_).m_22100_(100.0);
		sheep.m_21153_(100.0F);
		return sheep;
	}

	@Test
	void spinHurtsNearbyWithTheAxesEnchantmentsAndEndsInTheFullCooldown() {
		Item axeItem = TheMangoNewAdventModModItems.WHIRLWIND_AXE.get();
		ItemStack enchanted = new ItemStack(axeItem);
		enchanted.m_41663_(Enchantments.f_44977_, 5);
		enchanted.m_41663_(Enchantments.f_44981_, 1);
		ServerPlayer plainSpinner = spinner(2400, new ItemStack(axeItem));
		ServerPlayer enchantedSpinner = spinner(2420, enchanted);
		Sheep plainTarget = sturdySheep(2400);
		Sheep enchantedTarget = sturdySheep(2420);

		TestWorld.tick(10);
		float plainLoss = 100.0F - plainTarget.m_21223_();
		assertTrue(plainLoss >= 2.0F, "one pulse hits");
		assertEquals(plainLoss + 3.0F, 100.0F - enchantedTarget.m_21223_(), 0.01F, "sharpness V adds 3");
		assertTrue(enchantedTarget.m_20094_() > 0, "fire aspect sets it alight");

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
		TestWorld.tick(41);
		assertFalse(player.m_36335_().m_41519_(axeItem));
	}
}
