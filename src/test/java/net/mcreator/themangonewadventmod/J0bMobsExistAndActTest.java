package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** J0b (issue 11): a mob of the mod spawned from the start has its registered attributes, and its tick runs its tick procedure. */
class J0bMobsExistAndActTest {
	@Test
	void aSpawnedModMobHasItsRegisteredAttributesAndTickingItRunsItsTickProcedure() {
		ColdMangoBoyEntity mob = TestWorld.spawn(TheMangoNewAdventModModEntities.COLD_MANGO_BOY.get(), 300, 80, 300);
		assertEquals(2.0, mob.m_21133_(Attributes.f_22284_));
		assertEquals(4.0, mob.m_21133_(Attributes.f_22281_));
		assertEquals(0.26, mob.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(20.0F, mob.m_21223_());
		assertFalse(mob.getPersistentData().m_128441_("TMNTteam"));

		TestWorld.tick(1);
		assertEquals("colds", mob.getPersistentData().m_128461_("TMNTteam"));
	}
}
