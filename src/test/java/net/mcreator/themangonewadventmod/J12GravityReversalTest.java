/*
 * Checks that the gravity reversal effect lifts its bearer, sends the client one
 * MessageGravityReversal when it starts and one when it ends, and holds the bearer still under a
 * ceiling. It also checks that a mob gets a FlippedPathNavigation only while the effect lasts.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.FlippedPathNavigation;
import net.mcreator.themangonewadventmod.network.MessageGravityReversal;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** J12: the gravity_reversal effect pulls its bearer up to the ceiling, tells the clients, and undoes it all when it ends. */
class J12GravityReversalTest {
	/**
	 * Amplifier 0 is the lowest level; each test picks a duration in ticks short enough to run out
	 * within its own tick calls.
	 */
	private static MobEffectInstance reversal(int ticks) {
		return new MobEffectInstance(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get(), ticks, 0);
	}

	@Test
	void theBearerFallsUpwardUntilTheEffectEndsAndTheClientsAreToldOnceEachWay() {
		ServerPlayer player = TestWorld.player();
		player.m_6034_(9000.5, 100, 9000.5);
		player.m_7292_(reversal(6));
		TestWorld.tick(2);
		assertTrue(player.m_20068_());
		assertTrue(player.m_20184_().f_82480_ > 0.0);
		assertTrue(player.m_20186_() > 100.0);
		assertEquals(1, TestWorld.sent(player, MessageGravityReversal.class).size());

		// 2 + 8 = 10 ticks is past the 6-tick duration, so the effect is gone and the end packet
		// brings the count to 2.
		TestWorld.tick(8);
		assertFalse(player.m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get()));
		assertFalse(player.m_20068_());
		assertEquals(2, TestWorld.sent(player, MessageGravityReversal.class).size());
	}

	@Test
	void underACeilingTheBearerStandsOnItAndAMobGetsAFlippedPathfinderBack() {
		ServerPlayer player = TestWorld.player();
		player.m_6034_(9100.5, 100.2, 9000.5);
		// The block at y 102 sits just over the player at 100.2, so the upward pull meets it
		// within the next two ticks.
		TestWorld.level().m_7731_(new BlockPos(9100, 102, 9000), Blocks.f_50069_.m_49966_(), 3);
		player.m_7292_(reversal(100));
		TestWorld.tick(1);
		TestWorld.tick(1);
		assertEquals(0.0, player.m_20184_().f_82480_);
		assertEquals(100.2, player.m_20186_(), 1e-9, "held under the ceiling");

		Skeleton mob = TestWorld.spawn(EntityType.f_20524_, 9200.5, 100, 9000.5);
		PathNavigation original = mob.m_21573_();
		mob.m_7292_(reversal(3));
		TestWorld.tick(1);
		assertInstanceOf(FlippedPathNavigation.class, mob.m_21573_());
		TestWorld.tick(5);
		// Compared by identity: after 1 + 5 = 6 ticks, past the 3-tick effect, the exact instance
		// captured before the effect must be back, not another one.
		assertSame(original, mob.m_21573_());
	}
}
