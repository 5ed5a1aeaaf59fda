/*
 * Tests the pendant's downed state. downedWearer equips the pendant and deals a 50-point skeleton
 * hit that would kill without it. The tests then read NightfarersPendantSystem's downed flag and
 * gauge in three cases: after hits from an ally player, after the down timer runs out, and after
 * an earlier hit the wearer survived. These end in a revive, a death and a fresh down.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.NightfarersPendantSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J39: a lethal hit downs the pendant wearer instead of killing; allies' hits drain the gauge and revive; left alone, it dies. */
class J39NightfarersPendantTest {
	private static ServerPlayer downedWearer(int x) {
		TestWorld.floor(x, 64, 0);
		ServerPlayer player = TestWorld.player(x);
		assertTrue(CuriosApi.getCuriosInventory(player).resolve().get().equip(new ItemStack(TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT.get())).isPresent());
		// The skeleton is spawned 3 blocks off on both axes so the hit has a mob as its source.
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, x + 3, 64, 3);
		// 50 is more than a full health bar, so this hit is lethal unless the pendant steps in.
		player.m_6469_(player.m_269291_().m_269333_(skeleton), 50.0F);
		return player;
	}

	@Test
	void aLethalHitDownsTheWearerAndAnAllysHitsReviveIt() {
		ServerPlayer player = downedWearer(6000);
		assertTrue(player.m_6084_());
		assertTrue(NightfarersPendantSystem.isDowned(player));
		assertEquals(1.0F, player.m_21223_(), 0.01F);
		// A first down starts the gauge at 16. Each 10-point ally hit takes 10 off, so the first
		// leaves 6 and the second passes 0, which revives.
		assertEquals(16.0F, NightfarersPendantSystem.getGauge(player), 0.01F, "first down: 16 gauge");
		TestWorld.tick(5);
		assertEquals(1.0F, player.m_21223_(), 0.01F, "pinned at 1 HP");

		ServerPlayer ally = TestWorld.player(6001);
		// The hit reports no damage taken but still lowers the gauge, from 16 to 6.
		assertFalse(player.m_6469_(player.m_269291_().m_269075_(ally), 10.0F), "the ally's hit deals no damage");
		assertEquals(6.0F, NightfarersPendantSystem.getGauge(player), 0.01F);
		player.m_6469_(player.m_269291_().m_269075_(ally), 10.0F);
		assertFalse(NightfarersPendantSystem.isDowned(player), "revived");
		assertTrue(player.m_6084_());
	}

	@Test
	void leftAloneTheDownedWearerDiesAfterFifteenSeconds() {
		ServerPlayer player = downedWearer(6030);
		// Ten ticks before the down time ends, the wearer is still alive; twenty more ticks pass
		// the limit and it dies.
		TestWorld.tick(NightfarersPendantSystem.DOWN_TIME_TICKS - 10);
		assertTrue(player.m_6084_());
		TestWorld.tick(20);
		assertFalse(player.m_6084_());
	}

	@Test
	void aSurvivedTickOfVoidDamageDoesNotMakeTheNextLethalHitKill() {
		TestWorld.floor(6060, 64, 0);
		ServerPlayer player = TestWorld.player(6060);
		assertTrue(CuriosApi.getCuriosInventory(player).resolve().get().equip(new ItemStack(TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT.get())).isPresent());
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, 6063, 64, 3);
		// 4 void damage is survivable at full health. The next lethal hit must still down the
		// wearer rather than kill it.
		player.m_6469_(player.m_269291_().m_269064_(), 4.0F); // one tick below the world, as the host deals it
		assertTrue(player.m_6084_());
		TestWorld.tick(20);

		player.m_6469_(player.m_269291_().m_269333_(skeleton), 50.0F);
		assertTrue(player.m_6084_(), "the pendant downs instead of killing");
		assertTrue(NightfarersPendantSystem.isDowned(player));
	}
}
