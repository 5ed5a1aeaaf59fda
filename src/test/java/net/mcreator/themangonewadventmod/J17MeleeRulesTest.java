/*
 * Covers three melee rules for held weapons. A raised knight sword blocks hits, losing one
 * durability per block, and breaks on the fifth with a cooldown. A no_rapid_attack hammer refuses
 * swings until its charge builds and spends that charge on a hit. Full-charge bare-hand hits land
 * through invulnerability frames, while a weak swing does not.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J17: a raised knight sword guards (5 blocks, then broken), no_rapid_attack weapons refuse swings until the charge builds again, full-charge fast hits skip i-frames. */
class J17MeleeRulesTest {
	/**
	 * Returns a fresh player holding the given stack in the main hand, the stack the tests later
	 * inspect through the player.
	 */
	private static ServerPlayer player(double x, ItemStack held) {
		ServerPlayer player = TestWorld.player(x);
		player.m_21008_(InteractionHand.MAIN_HAND, held);
		return player;
	}

	@Test
	void raisedKnightSwordBlocksHitsUntilTheGuardBreaksOnTheFifth() {
		ServerPlayer player = player(2300, new ItemStack(TheMangoNewAdventModModItems.MANGO_CASTLE_KNIGHT_SWORD.get()));
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 2300, 64, 2);
		TestWorld.use(player);
		assertTrue(player.m_6117_());
		float health = player.m_21223_();
		// Five 4-point hits in a row, all refused; the fifth is also the one that breaks the
		// guard.
		for (int i = 0; i < 5; i++)
			assertFalse(player.m_6469_(player.m_269291_().m_269333_(sheep), 4.0F));
		assertEquals(health, player.m_21223_());
		// A damage value of 5 after five blocks means one point of wear per block.
		assertEquals(5, player.m_21205_().m_41773_(), "each block wears the sword");
		assertFalse(player.m_6117_(), "the guard is broken");
		assertTrue(player.m_36335_().m_41519_(player.m_21205_().m_41720_()));
		// The cooldown on the sword's item keeps the guard down, so a sixth hit lands.
		assertTrue(player.m_6469_(player.m_269291_().m_269333_(sheep), 4.0F));
	}

	@Test
	void noRapidAttackWeaponsRefuseUnchargedSwings() {
		ServerPlayer player = player(2310, new ItemStack(TheMangoNewAdventModModItems.MANGO_HAMMER.get()));
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 2310, 64, 2);
		Sheep next = TestWorld.spawn(EntityType.f_20520_, 2311, 64, 2);
		player.m_5706_(sheep);
		assertEquals(sheep.m_21233_(), sheep.m_21223_(), "refused before the charge builds");
		// The first swing, at the start, is refused; 40 ticks give the hammer time to charge
		// fully.
		TestWorld.tick(40);
		player.m_5706_(sheep);
		assertTrue(sheep.m_21223_() < sheep.m_21233_(), "a charged hit lands");
		TestWorld.tick(1);
		// One tick after a charged hit the charge is spent, so a swing at a second, unhurt sheep
		// is refused.
		player.m_5706_(next);
		assertEquals(next.m_21233_(), next.m_21223_(), "the hit spent the charge: the next swing is refused");
	}

	@Test
	void fullChargeFastHitsSkipInvulnerabilityButWeakOnesDoNot() {
		ServerPlayer player = player(2320, ItemStack.f_41583_); // bare hand: attack speed 4
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 2320, 64, 2);
		TestWorld.tick(10);
		player.m_5706_(sheep);
		float afterFirst = sheep.m_21223_();
		// At attack speed 4 a full charge takes 20 / 4 = 5 ticks, so this second hit is fully
		// charged while the sheep is still invulnerable from the first.
		TestWorld.tick(5);
		player.m_5706_(sheep);
		float afterSecond = sheep.m_21223_();
		assertTrue(afterSecond < afterFirst, "a full-charge hit 5 ticks later lands");
		TestWorld.tick(1);
		// One tick after the second hit the charge is weak, so the invulnerability holds and
		// health is unchanged.
		player.m_5706_(sheep);
		assertEquals(afterSecond, sheep.m_21223_(), "a weak swing meets the i-frames");
	}
}
