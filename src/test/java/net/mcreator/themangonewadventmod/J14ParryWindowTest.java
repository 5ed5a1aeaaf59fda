/*
 * Checks the parry talisman. Wearing it in the curios "charm" slot sets hasParryCharm, and a use
 * click then opens parryWindow. A frontal hit during the window is refused and damages the
 * attacker, and an effect applied right after the parry is stripped. The window shuts a few ticks
 * later, while hits from behind land. Holding the talisman without wearing it opens nothing, and
 * two facing players with open windows settle one hit instead of reflecting it back and forth.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J14: with the parry talisman worn, a right-click opens a short window in which hits from the front are parried. */
class J14ParryWindowTest {
	/**
	 * The talisman goes into slot 0 of the charm handler and one tick lets onEquip run; a second
	 * stack goes into the main hand so TestWorld.use has an item to click. Each chained get throws
	 * if the player lacks a curios inventory or a charm handler.
	 */
	private static ServerPlayer playerWithTalisman(double x) {
		ServerPlayer player = TestWorld.player(x);
		ItemStack talisman = new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get());
		CuriosApi.getCuriosInventory(player).resolve().get().getStacksHandler("charm").get().getStacks().setStackInSlot(0, talisman);
		TestWorld.tick(1); // the host calls onEquip
		player.m_21008_(InteractionHand.MAIN_HAND, talisman.m_41777_());
		return player;
	}

	@Test
	void rightClickOpensWindowThatParriesAFrontalHitAndStripsNewDebuffs() {
		ServerPlayer player = playerWithTalisman(2000);
		assertTrue(TestWorld.vars(player).hasParryCharm);
		// The attacker stands at z 2, which these tests treat as in front; the rear case uses z
		// -2.
		Mob zombie = TestWorld.spawn(EntityType.f_20520_, 2000, 64, 2);
		TestWorld.use(player);
		assertTrue(TestWorld.vars(player).parryWindow);

		float health = player.m_21223_();
		float zombieHealth = zombie.m_21223_();
		assertFalse(player.m_6469_(player.m_269291_().m_269333_(zombie), 5.0F));
		assertEquals(health, player.m_21223_());
		// The attacker losing health while the player loses none is what shows the hit was
		// reflected rather than only cancelled.
		assertTrue(zombie.m_21223_() < zombieHealth, "the attacker takes reflected damage");
		assertTrue(TestWorld.vars(player).parryDebuffBlock);

		// Applied after the parry has set parryDebuffBlock; one tick is enough for the effect to
		// be removed.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100)); // slowness right after the parry
		TestWorld.tick(1);
		assertFalse(player.m_21023_(MobEffects.f_19597_), "a new debuff is stripped");

		// 1 + 3 = 4 ticks after the click, beyond the 2-tick window named in the message.
		TestWorld.tick(3);
		assertFalse(TestWorld.vars(player).parryWindow, "the window closes after 2 ticks");
	}

	@Test
	void hitsFromBehindLandAndWithoutTheCharmNoWindowOpens() {
		ServerPlayer player = playerWithTalisman(2010);
		Mob behind = TestWorld.spawn(EntityType.f_20520_, 2010, 64, -2);
		TestWorld.use(player);
		float health = player.m_21223_();
		assertTrue(player.m_6469_(player.m_269291_().m_269333_(behind), 3.0F));
		assertTrue(player.m_21223_() < health);

		// This player only holds the talisman and never wears it, so hasParryCharm stays unset and
		// the click opens no window.
		ServerPlayer bare = TestWorld.player(2020);
		bare.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get()));
		TestWorld.use(bare);
		assertFalse(TestWorld.vars(bare).parryWindow);
	}

	@Test
	void twoPlayersParryingFaceToFaceDoNotReflectForever() {
		ServerPlayer player = playerWithTalisman(2030);
		ServerPlayer other = playerWithTalisman(2030);
		// Yaw 180 at z 2 turns this player toward the first, so each is in front of the other and
		// both could reflect.
		other.m_7678_(2030, 64, 2, 180, 0); // facing the first player
		TestWorld.use(player);
		TestWorld.use(other);
		assertTrue(TestWorld.vars(player).parryWindow && TestWorld.vars(other).parryWindow);

		float health = player.m_21223_();
		// Only one hit is dealt; it must come back refused with no health lost, so the exchange
		// ends instead of bouncing between two open windows.
		assertFalse(player.m_6469_(player.m_269291_().m_269075_(other), 5.0F), "the hit is parried");
		assertEquals(health, player.m_21223_());
	}

	@Test
	void rightClickingAnEntityOpensTheWindowOfTheCharmedPlayer() {
		ServerPlayer player = TestWorld.player(11700);
		CuriosApi.getCuriosInventory(player).resolve().get().getStacksHandler("charm").get().getStacks()
				.setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get()));
		TestWorld.tick(1); // the host calls onEquip
		assertTrue(TestWorld.vars(player).hasParryCharm);
		Mob zombie = TestWorld.spawn(EntityType.f_20501_, 11700, 64, 1);
		player.m_36157_(zombie, InteractionHand.MAIN_HAND);
		// Here the talisman is worn but never held, and the click is on the mob rather than an
		// item use, yet the window must still open.
		assertTrue(TestWorld.vars(player).parryWindow, "the clicking player parries");
	}
}
