/*
 * Covers two items: the charged rose gold sword's kill counter, which must return to 0 on the
 * fifth kill, and the mango drill, which must clear stone under the player within 12 ticks but
 * leave the block named bedrock after 40 ticks.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.ChargedRoseGoldSwordItem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** J46: kills made with the charged rose gold sword are counted on the sword, wrapping after the fifth; the drill breaks what it looks at, bedrock aside. */
class J46ToolBehavioursTest {
	@Test
	void chargedSwordCountsItsKillsAndWrapsAtFive() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(4600.5, 64, 0.5, 0, 0);
		ItemStack sword = new ItemStack(TheMangoNewAdventModModItems.CHARGED_ROSE_GOLD_SWORD.get());
		player.m_21008_(InteractionHand.MAIN_HAND, sword);
		// Each round spawns a sheep one block east of the player and sets its health to 1.0, so a
		// single attack kills it.
		for (int kill = 1; kill <= 5; kill++) {
			Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 4601.5, 64, 0.5);
			sheep.m_21153_(1.0F);
			TestWorld.tick(25);
			player.m_5706_(sheep);
			assertTrue(sheep.m_21224_(), "kill " + kill);
			// Expected values kill % 5 give 1, 2, 3, 4, then 0 on the fifth kill.
			assertEquals(kill % 5, ChargedRoseGoldSwordItem.getKillCount(player.m_21205_()));
		}
	}

	@Test
	void theDrillBreaksTheBlockLookedAtButNotBedrock() {
		ServerLevel level = TestWorld.level();
		BlockPos below = new BlockPos(4620, 63, 0);
		level.m_7731_(below, Blocks.f_50069_.m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		// Angles 0 and 90 point the player at the stone directly below at y 63, the block the
		// drill should hit.
		player.m_7678_(4620.5, 64, 0.5, 0, 90);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.MANGO_DRILL.get()));
		// A single use call, then 12 ticks, is the time the stone is given to break.
		TestWorld.use(player);
		TestWorld.tick(12);
		assertTrue(level.m_8055_(below).m_60795_(), "the drill breaks stone");

		// The same position is refilled with the block the message names bedrock, and the player
		// is placed again with the same angles before 40 more ticks.
		level.m_7731_(below, Blocks.f_50752_.m_49966_(), 3);
		player.m_7678_(4620.5, 64, 0.5, 0, 90);
		TestWorld.tick(40);
		assertTrue(level.m_8055_(below).m_60713_(Blocks.f_50752_), "bedrock resists the drill");
	}
}
