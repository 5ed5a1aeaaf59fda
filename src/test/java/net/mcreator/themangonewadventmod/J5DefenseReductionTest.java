/*
 * Checks two ways armor is lowered. The testdebuff command is run twice by one player and once by
 * a player with permission level 0; the effect is then applied at amplifier 1 and removed again.
 * Armor is read back after each step to check how much it moved.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** J5: /testdebuff lowers the caller's armor without stacking; the defense_reduction effect takes 4 armor a level. */
class J5DefenseReductionTest {
	@Test
	void testdebuffLowersTheCallersArmorOnceHoweverOftenItRuns() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer player = TestWorld.player();
		// The base armor is set to 10 so both reductions are measured from a known value.
		player.m_21051_(Attributes.f_22284_).m_22100_(10.0);
		double armor = 10.0;
		// A return of 1 means the command succeeded; a second run must leave armor at 10 - 2 = 8,
		// not 6.
		assertEquals(1, server.runCommand(player, "testdebuff"));
		assertEquals(armor - 2.0, player.m_21133_(Attributes.f_22284_));
		assertEquals(1, server.runCommand(player, "testdebuff"));
		assertEquals(armor - 2.0, player.m_21133_(Attributes.f_22284_));

		ServerPlayer guest = TestWorld.player();
		// At permission level 0 the command returns 0 and the guest's armor stays at 10.
		guest.setPermissionLevel(0);
		guest.m_21051_(Attributes.f_22284_).m_22100_(10.0);
		assertEquals(0, server.runCommand(guest, "testdebuff"));
		assertEquals(armor, guest.m_21133_(Attributes.f_22284_));
	}

	@Test
	void theEffectTakesFourArmorPerLevelAndGivesItBackWhenRemoved() {
		ServerPlayer player = TestWorld.player();
		player.m_21051_(Attributes.f_22284_).m_22100_(20.0);
		// Amplifier 1 is effect level 2, and 2 levels times 4 armor takes 20 down to 12.
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get(), 100, 1));
		assertEquals(12.0, player.m_21133_(Attributes.f_22284_));
		player.m_21195_(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get());
		assertEquals(20.0, player.m_21133_(Attributes.f_22284_));
	}
}
