package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J21: holding use with a spear while running deals damage from the closing speed (floor(speed x multiplier)); walking deals none. */
class J21SpearTest {
	private static float chargeAt(double x, double blocksPerTick) {
		ServerPlayer player = TestWorld.player(x);
		ItemStack spear = new ItemStack(TheMangoNewAdventModModItems.IRON_SPEAR.get());
		player.m_21008_(InteractionHand.MAIN_HAND, spear);
		Sheep sheep = TestWorld.sturdySheep(x, 64, 4);
		TestWorld.use(player);
		for (int i = 1; i <= 5; i++) {
			player.m_6034_(x, 64, blocksPerTick * i); // the client moves the player
			TestWorld.tick(1);
		}
		return 100.0F - sheep.m_21223_();
	}

	@Test
	void aRunningChargeHitsOnceForSpeedTimesMultiplierAndAWalkDoesNot() {
		assertEquals(7.0F, chargeAt(2700, 0.4), 0.001F, "8 blocks/s x 0.9, once per 10 ticks");
		assertEquals(0.0F, chargeAt(2720, 0.1), 0.001F, "2 blocks/s is below 4.6");
	}
}
