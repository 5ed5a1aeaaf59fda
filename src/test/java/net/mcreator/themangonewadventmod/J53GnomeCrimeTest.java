package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.crime.GnomeCrimeSystem;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** J53: assaulting a gnome officer makes the player wanted and sets the officer on them; unwitnessed gnome hits go unpunished. */
class J53GnomeCrimeTest {
	@Test
	void hittingPoliceMakesThePlayerWantedAndChased() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5300.5, 64, 0.5, 0, 0);
		MangoGnomePoliceEntity police = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_GNOME_POLICE.get(), 5300.5, 64, 2.5);
		TestWorld.tick(25);
		assertEquals(0, GnomeCrimeSystem.getWantedLevel(player));
		player.m_5706_(police);
		assertTrue(police.m_6084_());
		assertEquals(2, GnomeCrimeSystem.getWantedLevel(player));
		assertSame(player, police.m_5448_(), "the officer chases the player");
	}

	@Test
	void hittingAGnomeWithNoOfficerAroundIsNoCrime() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5400.5, 64, 0.5, 0, 0);
		MangoGnomeEntity gnome = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_GNOME.get(), 5400.5, 64, 2.5);
		gnome.getPersistentData().m_128359_("TMNTteam", "gnome");
		TestWorld.tick(25);
		player.m_5706_(gnome);
		assertTrue(gnome.m_21223_() < gnome.m_21233_(), "the hit landed");
		assertEquals(0, GnomeCrimeSystem.getWantedLevel(player));
	}
}
