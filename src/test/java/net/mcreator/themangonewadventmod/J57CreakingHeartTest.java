/*
 * Checks the creaking heart's night cycle. A heart is placed between two pale oak logs on a wide
 * floor, and the level's day time is set to 18000, which the test treats as night. The server is
 * then ticked until a creaking shows up near the heart. The test expects the heart to be AWAKE,
 * exactly one creaking to exist, and a player's hit to leave that creaking's health and life
 * untouched. The old day time is put back in a finally block, because every test shares this one
 * level.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.block.CreakingHeartBlock;
import net.mcreator.themangonewadventmod.block.state.CreakingHeartStage;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J57: at night a heart set between pale oak logs wakes and spawns its creaking; hits on the creaking go to the heart. */
class J57CreakingHeartTest {
	@Test
	void awakeHeartSpawnsACreakingThatHitsCannotHurt() {
		ServerLevel level = TestWorld.level();
		int x = 5700;
		// A 37 by 37 floor at y 63 gives the creaking ground to spawn on within the 20-block
		// search box.
		for (int dx = -18; dx <= 18; dx++)
			for (int dz = -18; dz <= 18; dz++)
				level.m_7731_(new BlockPos(x + dx, 63, dz), Blocks.f_50069_.m_49966_(), 3);
		BlockPos heart = new BlockPos(x, 65, 0);
		// The logs go directly below and above the heart, the arrangement the heart has to detect
		// before it can wake.
		level.m_7731_(heart.m_7495_(), ((Block) TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get()).m_49966_(), 3);
		level.m_7731_(heart, ((Block) TheMangoNewAdventModModBlocks.CREAKING_HEART.get()).m_49966_(), 3);
		level.m_7731_(heart.m_7494_(), ((Block) TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get()).m_49966_(), 3);
		// The current day time is kept so the finally block can restore it even when an assertion
		// fails.
		long dayTime = level.m_46468_();
		level.standInSetDayTime(18000);
		try {
			AABB area = new AABB(heart).m_82400_(20);
			List<CreakingEntity> creakings = List.of();
			// The loop searches the box after each tick and stops once any creaking is found, or
			// after 400 ticks.
			for (int i = 0; i < 400 && creakings.isEmpty(); i++) {
				TestWorld.tick(1);
				creakings = level.m_6443_(CreakingEntity.class, area, e -> true);
			}
			assertEquals(CreakingHeartStage.AWAKE, level.m_8055_(heart).m_61143_(CreakingHeartBlock.STAGE));
			assertEquals(1, creakings.size(), "the heart spawns one creaking");
			CreakingEntity creaking = creakings.get(0);
			ServerPlayer player = TestWorld.player();
			// The player is placed 1.5 blocks north of the creaking at yaw 0, which keeps the
			// creaking within melee reach.
			player.m_7678_(creaking.m_20185_(), creaking.m_20186_(), creaking.m_20189_() - 1.5, 0, 0);
			TestWorld.tick(25);
			float before = creaking.m_21223_();
			player.m_5706_(creaking);
			// With a tolerance of 1e-4 the creaking's health must be unchanged after the attack.
			assertEquals(before, creaking.m_21223_(), 1e-4, "the hit is passed to the heart");
			assertTrue(creaking.m_6084_());
		} finally {
			level.standInSetDayTime(dayTime);
		}
	}
}
