/*
 * Drives the mob ragdoll server manager through chat commands. An operator player runs
 * javaragdollcondition or georagdollcondition to switch ragdolling on and to set a damage
 * threshold and a duration, and hit deals generic damage to mobs. Each test reads
 * GeckoMobRagdollServerManager.isActive, the mob's AI flag and the pose packets sent to the
 * operator. A finally block switches the setting off again so later tests start with ragdolls
 * disabled.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollPosePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.monster.Skeleton;
import org.junit.jupiter.api.Test;

/** J3: /javaragdollcondition settings; a big enough hit on a mob starts its ragdoll, sends poses, and ends after the duration. */
class J3MobRagdollTest {
	private static void hit(Mob mob, float amount) {
		// Both invulnerability timers are cleared so back-to-back hits land. Without this, the
		// second hit could be ignored and never reach the threshold check.
		mob.f_19802_ = 0;
		mob.invulnerableTime = 0;
		mob.m_6469_(mob.m_269291_().m_269264_(), amount);
	}

	@Test
	void aHitAtTheThresholdRagdollsTheMobForTheSavedDurationThenRestoresIt() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer op = TestWorld.player();
		// The operator stands 3 blocks from the skeleton at y 80; the test expects pose packets
		// addressed to it.
		op.m_6034_(1000, 80, 1000);
		Skeleton mob = TestWorld.spawn(EntityType.f_20524_, 1003, 80, 1000);
		try {
			// Each command must return 1, taken as success, before any hit is dealt.
			assertEquals(1, server.runCommand(op, "javaragdollcondition on"));
			assertEquals(1, server.runCommand(op, "javaragdollcondition threshold 5"));
			assertEquals(1, server.runCommand(op, "javaragdollcondition duration 10"));
			assertEquals(1, server.runCommand(op, "javaragdollcondition status"));

			// 4 is below the threshold of 5, so nothing starts; the next hit of exactly 5 does, so
			// a hit equal to the threshold counts.
			hit(mob, 4.0F);
			assertFalse(GeckoMobRagdollServerManager.isActive(mob));
			hit(mob, 5.0F);
			assertTrue(GeckoMobRagdollServerManager.isActive(mob));
			assertTrue(mob.m_21525_(), "AI is off while ragdolled");
			assertTrue(TestWorld.sent(op, GeckoMobRagdollPosePacket.class).stream().anyMatch(p -> p.active && p.entityId.equals(mob.m_20148_())));

			// Waits the duration of 10 ticks plus 2. By then the ragdoll has ended, AI is back and
			// the last pose packet sent is inactive.
			TestWorld.tick(12);
			assertFalse(GeckoMobRagdollServerManager.isActive(mob));
			assertFalse(mob.m_21525_(), "AI restored");
			var poses = TestWorld.sent(op, GeckoMobRagdollPosePacket.class);
			assertFalse(poses.get(poses.size() - 1).active);
		} finally {
			server.runCommand(op, "javaragdollcondition off");
		}
	}

	@Test
	void theGeckoLibSettingRagdollsOnlyGeckoLibMobs() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer op = TestWorld.player();
		ColdMangoBoyEntity geo = TestWorld.spawn(TheMangoNewAdventModModEntities.COLD_MANGO_BOY.get(), 1100, 80, 1000);
		Skeleton plain = TestWorld.spawn(EntityType.f_20524_, 1103, 80, 1000);
		try {
			assertEquals(1, server.runCommand(op, "georagdollcondition on"));
			assertEquals(1, server.runCommand(op, "georagdollcondition threshold 6"));
			hit(geo, 6.0F);
			// Both mobs take the same 6-point hit; only the GeckoLib mob follows the geo setting.
			hit(plain, 6.0F);
			assertTrue(GeckoMobRagdollServerManager.isActive(geo));
			assertFalse(GeckoMobRagdollServerManager.isActive(plain), "other mobs follow /javaragdollcondition, which is off");
		} finally {
			server.runCommand(op, "georagdollcondition off");
			// Stops the GeckoLib mob's ragdoll directly so its state doesn't carry into other
			// tests.
			GeckoMobRagdollServerManager.stop(geo);
		}
	}
}
