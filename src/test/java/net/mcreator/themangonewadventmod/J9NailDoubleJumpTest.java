/*
 * Checks the nail double jump and the nail's fall protection. JumpKeyMessage is fed through the
 * packet handler as if from the client. For a nail holder in the air it adds 0.65 to vertical
 * velocity and sets Jumpvar, which blocks further boosts until landing clears it. The second test
 * shows no boost on the ground or with an empty hand. It also shows that holding a nail gives
 * FALL_DAMAGE_IGNORE, and that fall distance is cleared on the next tick.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.JumpKeyMessage;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PlayerVariablesSyncMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J9: the jump key (JumpKeyMessage) reaches its procedure: a nail holder in the air gets one boost a jump; nails ignore fall damage. */
class J9NailDoubleJumpTest {
	private static void jumpKey(ServerPlayer player) {
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new JumpKeyMessage(0, 0));
	}

	@Test
	void aNailHolderInTheAirIsBoostedOnceAJumpByTheJumpKey() {
		ServerPlayer player = TestWorld.player();
		// At y 120 with no blocks below, the player is in the air.
		player.m_6034_(7000.5, 120, 7000.5);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.SHARPENED_NAIL.get()));
		// A fall speed of -0.4 makes the boost measurable: -0.4 + 0.65 = 0.25.
		player.m_20256_(new Vec3(0.1, -0.4, 0.0));

		jumpKey(player);
		assertEquals(0.25, player.m_20184_().f_82480_, 1e-9);
		// Horizontal velocity keeps its 0.1, so the boost only changes the vertical part.
		assertEquals(0.1, player.m_20184_().f_82479_, 1e-9);
		assertTrue(TestWorld.vars(player).Jumpvar);
		assertFalse(TestWorld.sent(player, PlayerVariablesSyncMessage.class).isEmpty());

		jumpKey(player);
		assertEquals(0.25, player.m_20184_().f_82480_, 1e-9, "one boost per jump");

		// landing clears the flag; the next jump's air press is boosted again
		TestWorld.floor(7000, 120, 7000);
		for (int i = 0; i < 40 && !player.m_20096_(); i++)
			TestWorld.tick(1);
		assertFalse(TestWorld.vars(player).Jumpvar);
		// Jumping is held for three ticks to get the player back into the air, where the next key
		// press counts as a new jump.
		player.m_6862_(true);
		TestWorld.tick(3);
		player.m_6862_(false);
		assertTrue(player.m_20186_() > 120.5, "in the air again");
		double vy = player.m_20184_().f_82480_;
		jumpKey(player);
		// The second jump gets the same +0.65 on whatever its vertical velocity was at that
		// moment.
		assertEquals(vy + 0.65, player.m_20184_().f_82480_, 1e-9);
		assertTrue(TestWorld.vars(player).Jumpvar);
	}

	@Test
	void noBoostOnTheGroundOrWithoutANailAndANailInHandClearsFallDistance() {
		ServerPlayer grounded = J7RollDodgeTest.playerOnGround(7100, 7000);
		grounded.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PURE_NAIL.get()));
		jumpKey(grounded);
		// The grounded player's velocity starts at zero, so any boost would show up here.
		assertEquals(0.0, grounded.m_20184_().f_82480_, 1e-9);
		assertFalse(TestWorld.vars(grounded).Jumpvar);

		ServerPlayer empty = TestWorld.player();
		empty.m_6034_(7200.5, 120, 7000.5);
		jumpKey(empty);
		assertEquals(0.0, empty.m_20184_().f_82480_, 1e-9);

		ServerPlayer holder = TestWorld.player();
		holder.m_6034_(7300.5, 120, 7000.5);
		holder.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.OLD_NAIL.get()));
		// One tick is enough for holding the old nail to apply FALL_DAMAGE_IGNORE.
		TestWorld.tick(1);
		assertTrue(holder.m_21023_(TheMangoNewAdventModModMobEffects.FALL_DAMAGE_IGNORE.get()));
		// Fall distance is set to 10 by hand and must be below 1 one tick later.
		holder.f_19789_ = 10.0F;
		TestWorld.tick(1);
		assertTrue(holder.f_19789_ < 1.0F);
	}
}
