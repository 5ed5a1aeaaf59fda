/*
 * Runs a banana slip. A player set inside a BANANA_PEEL_BLOCK gets the BANANAAAA effect, then a
 * ragdoll sequence tracked in persistent data under banana_ragdoll_active, banana_ragdoll_phase
 * and banana_ragdoll_phase_tick. Its state goes out to clients as BananaStatePacket. The first
 * test follows the sequence to phase 5 with the ragdoll no longer active. The second checks that a
 * player coming into view mid-slip is sent a packet with the current phase and phase tick.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.BananaStatePacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** J33: a banana peel block set in the level slips the player who walks into it: slide, flip, fall, get up. */
class J33BananaSlipTest {
	/** A player standing in a banana peel block set at x, 64, 0 on a floor, facing +z. */
	private static ServerPlayer inAPeel(int x) {
		// Floors at z 0, 8, 16 and 24 cover the path the player slides along +z.
		for (int z = 0; z <= 24; z += 8)
			TestWorld.floor(x, 64, z);
		TestWorld.level().m_7731_(new BlockPos(x, 64, 0), TheMangoNewAdventModModBlocks.BANANA_PEEL_BLOCK.get().m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		player.m_7678_(x + 0.5, 64, 0.5, 0, 0);
		return player;
	}

	@Test
	void walkingIntoAPeelBlockPlaysTheWholeSlipAndSyncsItToClients() {
		ServerPlayer player = inAPeel(5500);
		TestWorld.tick(1);
		assertTrue(player.m_21023_(TheMangoNewAdventModModMobEffects.BANANAAAA.get()), "the peel's procedure ran for the entity inside it");

		TestWorld.tick(1);
		assertTrue(player.getPersistentData().m_128471_("banana_ragdoll_active"));
		// After the second tick the third velocity component must exceed 0.4, a slide along the
		// look of a player facing +z at yaw 0.
		assertTrue(player.m_20184_().f_82481_ > 0.4D, "slides along its look");
		assertFalse(TestWorld.sent(player, BananaStatePacket.class).isEmpty(), "state sent to clients in the dimension");

		TestWorld.tick(20);
		// The phase is at least 2 after 22 ticks. After 92 ticks it is 5 with the ragdoll
		// inactive, and a phase-3 packet must have gone out along the way.
		assertTrue(player.getPersistentData().m_128451_("banana_ragdoll_phase") >= 2, "flipped and down");
		TestWorld.tick(70);
		assertEquals(5, player.getPersistentData().m_128451_("banana_ragdoll_phase"));
		assertFalse(player.getPersistentData().m_128471_("banana_ragdoll_active"));
		assertTrue(TestWorld.sent(player, BananaStatePacket.class).stream().anyMatch(p -> p.phase == 3), "landing sent");
	}

	@Test
	void aPlayerWhoStartsSeeingASlipIsSentTheSlipInProgress() {
		ServerPlayer slipping = inAPeel(5530);
		ServerPlayer viewer = TestWorld.player(); // far away
		TestWorld.tick(23);
		int phaseTick = slipping.getPersistentData().m_128451_("banana_ragdoll_phase_tick");
		// The arrival tick must not be one of the slip's own every-5-tick syncs, so a matching
		// packet can only be the catch-up sent to a new viewer. For example, phase tick 7 passes
		// because 8 % 5 is 3.
		assertTrue((phaseTick + 1) % 5 != 0, "the next tick has none of the slip's own periodic syncs");

		// x 5536 puts the viewer about 5.5 blocks from the slipping player at 5530.5.
		viewer.m_6034_(5536, 64, 0); // comes into view
		TestWorld.tick(1);
		assertTrue(TestWorld.sent(viewer, BananaStatePacket.class).stream().anyMatch(p -> p.playerId.equals(slipping.m_20148_()) && p.phase == 3 && p.phaseTick == phaseTick + 1),
				"caught up with the slip in progress");
	}
}
