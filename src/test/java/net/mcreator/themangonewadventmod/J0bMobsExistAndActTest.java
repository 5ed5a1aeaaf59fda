/*
 * Each test drives the shared TestWorld at its own far-apart coordinates (x 300, 7300, 7400, 7700,
 * 11800), so the mobs of one test do not reach another's. Helpers place floors, players and mobs
 * and advance ticks. The tests then check effects that only ticking can produce: a team tag, a
 * laser charge, a texture cycle, a grab and a swing.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ExoSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** J0b: a mob of the mod spawned from the start has its registered attributes, and its tick runs its tick procedure. */
class J0bMobsExistAndActTest {
	@Test
	void aSpawnedModMobHasItsRegisteredAttributesAndTickingItRunsItsTickProcedure() {
		ColdMangoBoyEntity mob = TestWorld.spawn(TheMangoNewAdventModModEntities.COLD_MANGO_BOY.get(), 300, 80, 300);
		// The third attribute value is fractional, so it alone is compared with a tolerance.
		assertEquals(2.0, mob.m_21133_(Attributes.f_22284_));
		assertEquals(4.0, mob.m_21133_(Attributes.f_22281_));
		assertEquals(0.26, mob.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(20.0F, mob.m_21223_());
		// The tag is absent before any tick, so the value checked after one tick must come from
		// the tick procedure.
		assertFalse(mob.getPersistentData().m_128441_("TMNTteam"));

		TestWorld.tick(1);
		// One tick is enough for the tick procedure to write the team value "colds".
		assertEquals("colds", mob.getPersistentData().m_128461_("TMNTteam"));
	}

	/**
	 * Reads the private laserWarningTime field by reflection; a value above 0 means the laser is
	 * charging.
	 */
	private static int laserCharge(ExoSkeletonEntity exo) throws ReflectiveOperationException {
		Field field = ExoSkeletonEntity.class.getDeclaredField("laserWarningTime");
		field.setAccessible(true);
		return field.getInt(exo);
	}

	@Test
	void anExoSkeletonWhoseTargetDiesWhileItsLaserChargesIsFreedAgain() throws ReflectiveOperationException {
		TestWorld.floor(7400, 64, 4);
		ExoSkeletonEntity exo = TestWorld.spawn(TheMangoNewAdventModModEntities.EXO_SKELETON.get(), 7400.5, 64, 0.5);
		ServerPlayer player = TestWorld.player(7400.5);
		player.m_6034_(7400.5, 64, 8.5);
		// Waits tick by tick for the charge to begin, giving up after 2000 ticks so the test
		// cannot hang.
		for (int i = 0; i < 2000 && laserCharge(exo) == 0; i++)
			TestWorld.tick(1);
		assertTrue(laserCharge(exo) > 0, "the laser charges");
		// 1000 damage kills the target while the charge is running.
		player.m_6469_(player.m_269291_().m_269264_(), 1000.0F); // the target dies mid-charge
		TestWorld.tick(40);
		// Forty ticks after the death, the charge must be back to 0.
		assertEquals(0, laserCharge(exo), "the charge is dropped, so the exo skeleton is no longer frozen");
	}

	@Test
	void theRagMangoTextureCycleEndsWithTheMob() {
		TestWorld.floor(11800, 64, 0);
		// Spawned through the entity type with MOB_SUMMONED rather than TestWorld.spawn.
		RagMangoEntity rag = TheMangoNewAdventModModEntities.RAG_MANGO.get().m_262496_(TestWorld.level(), new BlockPos(11800, 64, 0), MobSpawnType.MOB_SUMMONED);
		TestWorld.tick(2);
		// Two ticks in, the texture has moved off the base "rag_mango".
		assertNotEquals("rag_mango", rag.getTexture(), "the cycle runs while it lives");
		rag.m_6074_();
		TestWorld.tick(30);
		assertTrue(rag.m_213877_(), "removed after dying");
		// The texture is captured after removal; two further ticks must leave it unchanged,
		// showing that nothing still updates it.
		String texture = rag.getTexture();
		TestWorld.tick(2);
		assertEquals(texture, rag.getTexture(), "no work is left driving the removed mob");
	}

	@Test
	void theMangoEaterReleasesTheTargetItGrabbed() {
		// Four floors along z from 0 to 27 give the eater ground all the way to the player.
		TestWorld.floor(7300, 64, 0);
		TestWorld.floor(7300, 64, 9);
		TestWorld.floor(7300, 64, 18);
		TestWorld.floor(7300, 64, 27);
		MangoEaterEntity eater = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_EATER.get(), 7300.5, 64, 0.5);
		ServerPlayer player = TestWorld.player(7300.5);
		player.m_7678_(7300.5, 64, 28.5, 180, 0);
		// Up to 200 ticks for the eater to pick the player as its target.
		for (int ticks = 0; ticks < 200 && eater.m_5448_() != player; ticks++)
			TestWorld.tick(1);
		assertSame(player, eater.m_5448_(), "the eater spots the player");
		TestWorld.tick(15); // past ten ticks of chasing, a close target is grabbed rather than bitten
		assertTrue(eater.m_20270_(player) > 8, "still beyond dash range");
		player.m_7678_(eater.m_20185_(), 64, eater.m_20189_() + 1.2, 180, 0); // the player steps up to it
		// Up to 40 ticks for the player to become a passenger.
		for (int ticks = 0; ticks < 40 && !player.m_20159_(); ticks++)
			TestWorld.tick(1);
		assertSame(eater, player.m_20202_(), "grabbed");
		// Thirty ticks after the grab, the player must no longer be riding.
		TestWorld.tick(30);
		assertFalse(player.m_20159_(), "released when the grab ends");
	}

	@Test
	void theSwampWarriorStrikesATargetThatComesCloseAfterTheChase() {
		TestWorld.floor(7700, 64, 0);
		TestWorld.floor(7700, 64, 9);
		TestWorld.floor(7700, 64, 18);
		MangoSwampWarriorEntity warrior = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_SWAMP_WARRIOR.get(), 7700.5, 64, 0.5);
		ServerPlayer player = TestWorld.player(7700.5);
		player.m_7678_(7700.5, 64, 17.5, 180, 0);
		TestWorld.tick(5);
		player.m_5706_(warrior); // a hit from afar, as an arrow gives
		TestWorld.tick(1);
		// One tick after the hit, the warrior must have switched its target to the player.
		assertSame(player, warrior.m_5448_(), "the warrior turns on the player");
		TestWorld.tick(11); // the chase outlasts the warrior's first ten ticks
		assertTrue(warrior.m_20270_(player) > 10, "still beyond throwing range");
		player.m_7678_(warrior.m_20185_(), 64, warrior.m_20189_() + 1.2, 180, 0); // the player steps up to it
		TestWorld.tick(6); // a swing lands on its fifth tick
		assertTrue(player.m_21223_() < player.m_21233_(), "it strikes the player beside it");
	}
}
