/*
 * Checks the ragdollcondition command and the damage reaction it drives. The command writes the
 * player's settings into persistent data, and a later hit whose amount reaches the stored
 * threshold gives ragdoll physics for the stored duration. The second test checks that those
 * settings survive a respawn after death and a return through the End's exit.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import org.junit.jupiter.api.Test;

/** J2: /ragdollcondition keeps the player's settings; a hit at or over the threshold applies ragdoll_physics. */
class J2PlayerAutoRagdollTest {
	/**
	 * Zeroes f_19802_ and invulnerableTime and sets the player back to 20 before each hit, so
	 * every call is judged on its amount alone and an earlier hit cannot block the next one.
	 */
	private static void hit(ServerPlayer player, float amount) {
		player.f_19802_ = 0;
		player.invulnerableTime = 0;
		player.m_21153_(20.0F);
		player.m_6469_(player.m_269291_().m_269264_(), amount);
	}

	@Test
	void onlyHitsAtOrOverTheThresholdRagdollAndOnlyWhileTheSettingIsOn() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer player = TestWorld.player();
		MobEffect ragdoll = TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get();

		hit(player, 12.0F);
		// Before 'on' is run, even a 12-point hit does nothing.
		assertFalse(player.m_21023_(ragdoll), "never switched on: no ragdoll");

		assertEquals(1, server.runCommand(player, "ragdollcondition on"));
		assertEquals(1, server.runCommand(player, "ragdollcondition threshold 5"));
		assertEquals(1, server.runCommand(player, "ragdollcondition duration 40"));
		// 0.1 is below the argument's range, so the command returns 0 and the threshold read next
		// is still 5.
		assertEquals(0, server.runCommand(player, "ragdollcondition threshold 0.1"), "below the argument's range");
		assertEquals(5.0F, player.getPersistentData().m_128457_("ragdoll_condition_threshold"));

		// 4.5 is under 5 and does nothing; 5.0 equals the threshold and triggers, so the
		// comparison is inclusive.
		hit(player, 4.5F);
		assertFalse(player.m_21023_(ragdoll));
		hit(player, 5.0F);
		assertTrue(player.m_21023_(ragdoll));
		assertEquals(40, player.m_21124_(ragdoll).m_19557_());

		// The effect is removed first, so the check after 'off' sees only what the 12-point hit
		// does.
		player.m_21195_(ragdoll);
		assertEquals(1, server.runCommand(player, "ragdollcondition off"));
		hit(player, 12.0F);
		assertFalse(player.m_21023_(ragdoll));
	}

	@Test
	void theSettingsOutliveADeathAndAReturnFromTheEnd() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer player = TestWorld.player();
		server.runCommand(player, "ragdollcondition on");
		server.runCommand(player, "ragdollcondition threshold 7");
		// false is the respawn after death; the call with true below is the End-exit path.
		ServerPlayer respawned = server.m_6846_().m_11236_(player, false);
		hit(respawned, 7.0F);
		assertTrue(respawned.m_21023_(TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get()));
		assertEquals(7.0F, respawned.getPersistentData().m_128457_("ragdoll_condition_threshold"));
		ServerPlayer back = server.m_6846_().m_11236_(respawned, true); // through the End's exit portal
		assertEquals(7.0F, back.getPersistentData().m_128457_("ragdoll_condition_threshold"));
		assertTrue(back.getPersistentData().m_128471_("ragdoll_condition_enabled"));
	}
}
