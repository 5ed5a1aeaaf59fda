/*
 * Drives the posture system through DeflectingMessage packets received as if from the player's
 * client: press raises a guard, parry marks a timed deflect and release lowers the guard. A
 * parried heavy hit breaks the attacker's posture, so the player's next attack kills it. A plain
 * guard blocks frontal damage at a cost in posture, lets rear hits through and stops after
 * release.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.DeflectingMessage;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J15: key B (DeflectingMessage) guards with the parry katana, a timed press parries, a broken posture opens a deathblow. */
class J15PostureGuardDeathblowTest {
	private static ServerPlayer swordsman(double x) {
		// Called once per test, so each test's world has already run 10 ticks before its player
		// appears.
		TestWorld.tick(10); // a live world: game time past 0
		ServerPlayer player = TestWorld.player(x);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()));
		return player;
	}

	private static void key(ServerPlayer player, int type) {
		// Each key event travels through the mod's packet handler with the given type and a fixed
		// second argument of 100, as if sent by the player's client.
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new DeflectingMessage(type, 100));
	}

	@Test
	void parryBreaksTheAttackersPostureAndTheNextHitIsADeathblow() {
		ServerPlayer player = swordsman(2100);
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 2100, 64, 2);
		key(player, DeflectingMessage.TYPE_PRESS);
		// Press comes first, so the parry arrives while the guard is already up.
		key(player, DeflectingMessage.TYPE_PARRY);
		float health = player.m_21223_();
		assertFalse(player.m_6469_(player.m_269291_().m_269333_(sheep), 22.0F));
		assertEquals(health, player.m_21223_());
		// A 22-point hit is parried with no health lost, and the parry leaves the attacker's
		// posture broken.
		assertTrue(SekiroPostureSystem.isPostureBroken(sheep));

		player.m_5706_(sheep);
		assertFalse(sheep.m_6084_(), "the deathblow kills");
	}

	@Test
	void guardWithoutParryCostsPostureAndOnlyCoversTheFrontWhileHeld() {
		ServerPlayer player = swordsman(2110);
		Sheep front = TestWorld.spawn(EntityType.f_20520_, 2110, 64, 2);
		Sheep back = TestWorld.spawn(EntityType.f_20520_, 2110, 64, -2);
		key(player, DeflectingMessage.TYPE_PRESS);
		float health = player.m_21223_();
		assertFalse(player.m_6469_(player.m_269291_().m_269333_(front), 10.0F));
		assertEquals(health, player.m_21223_());
		// A 10-point guarded hit leaves the player's posture at 16.5, within 0.01.
		assertEquals(16.5F, SekiroPostureSystem.getPosture(player), 0.01F);

		assertTrue(player.m_6469_(player.m_269291_().m_269333_(back), 2.0F), "hits from behind are not guarded");
		key(player, DeflectingMessage.TYPE_RELEASE);
		assertFalse(SekiroPostureSystem.isGuarding(player));
		// Twenty ticks after release the same 2-point frontal hit lands, so the guard does not
		// linger.
		TestWorld.tick(20);
		float before = player.m_21223_();
		assertTrue(player.m_6469_(player.m_269291_().m_269333_(front), 2.0F));
		assertTrue(player.m_21223_() < before);
	}
}
