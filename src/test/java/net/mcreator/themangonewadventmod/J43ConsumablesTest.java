/*
 * Tests two drinkable items through the server's item-use path. use calls the game mode's item use
 * with the stack in the given hand, as a right click would, and ticking finishes the drink. Chorus
 * juice must leave a bottle, store a teleport time in persistent data and teleport only onto floor
 * level. The large flask is filled from potions in the off hand and drunk one dose at a time, in
 * the order it was filled.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.LargeFlaskItem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J43: drinking chorus juice starts random teleports; the large flask queues potion doses. */
class J43ConsumablesTest {
	/**
	 * Passes the stack currently in that hand, so callers must set the hand's item first.
	 */
	private static void use(ServerPlayer player, InteractionHand hand) {
		player.f_8941_.m_6261_(player, TestWorld.level(), player.m_21120_(hand), hand);
	}

	private static ServerPlayer playerOnStone(int x) {
		ServerPlayer player = TestWorld.player();
		TestWorld.level().m_7731_(new BlockPos(x, 63, 0), Blocks.f_50069_.m_49966_(), 3);
		player.m_7678_(x + 0.5, 64, 0.5, 0, 0);
		return player;
	}

	@Test
	void chorusJuiceIsDrunkAndTeleportsThePlayerOnlyOntoGround() {
		// Nine floors on a 3 by 3 grid spaced 9 apart around x 4300, wider than the teleport
		// spread.
		for (int dx = -9; dx <= 9; dx += 9)
			for (int dz = -9; dz <= 9; dz += 9)
				TestWorld.floor(4300 + dx, 64, dz);
		ServerPlayer player = TestWorld.player();
		player.m_7678_(4300.5, 64, 0.5, 0, 0);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.CHORUS_FRUIT_JUICE.get()));
		// Starts drinking; the 40 ticks below are enough for the drink to finish.
		use(player, InteractionHand.MAIN_HAND);
		assertTrue(player.m_6117_(), "drinking should start");
		Vec3 before = player.m_20182_();
		TestWorld.tick(40);
		assertSame(Items.f_42590_, player.m_21205_().m_41720_(), "the last juice leaves a bottle");
		// A positive ChorusJuiceTeleportTime shows teleports are scheduled after drinking.
		assertTrue(player.getPersistentData().m_128451_("ChorusJuiceTeleportTime") > 0);
		// Targets reach 8 below and 7 above the player over a floor wider than their spread: only those onto the floor succeed.
		for (int i = 0; i < 60; i++) {
			TestWorld.tick(1);
			// On each of 60 ticks the player must stand at y 64, the floor top; a teleport into
			// the air or into a block would fail here.
			assertEquals(64.0D, player.m_20186_(), 1e-9, "on the floor, not in the air or in it");
		}
		Vec3 after = player.m_20182_();
		// A change of more than 0.01 in x plus z shows at least one teleport happened.
		assertTrue(Math.abs(after.f_82479_ - before.f_82479_) + Math.abs(after.f_82481_ - before.f_82481_) > 0.01, "no teleport");
	}

	@Test
	void flaskAbsorbsPotionsFromTheOtherHandAndDrinksThemInOrder() {
		ServerPlayer player = playerOnStone(4320);
		ItemStack flask = new ItemStack(TheMangoNewAdventModModItems.LARGE_FLASK.get());
		player.m_21008_(InteractionHand.MAIN_HAND, flask);
		use(player, InteractionHand.MAIN_HAND);
		// Using the flask while it is empty must not start drinking.
		assertFalse(player.m_6117_(), "an empty flask cannot be drunk");
		for (MobEffectInstance dose : List.of(new MobEffectInstance(MobEffects.f_19596_, 600), new MobEffectInstance(MobEffects.f_19600_, 600))) {
			// Each pass puts a potion with one effect in the off hand; using the flask in the main
			// hand must pour it in and leave the off hand empty.
			player.m_21008_(InteractionHand.OFF_HAND, PotionUtils.m_43552_(new ItemStack(Items.f_42589_), List.of(dose)));
			use(player, InteractionHand.MAIN_HAND);
			assertTrue(player.m_21206_().m_41619_(), "the potion is poured in");
		}
		// Two doses queued: the first effect, then the second.
		assertEquals(2, LargeFlaskItem.getCharges(flask));
		// One drink gives only the first dose: the first effect is on, the second not yet, and one
		// charge is left on the stack now in the main hand.
		use(player, InteractionHand.MAIN_HAND);
		TestWorld.tick(40);
		assertTrue(player.m_21023_(MobEffects.f_19596_), "first dose first");
		assertFalse(player.m_21023_(MobEffects.f_19600_));
		assertEquals(1, LargeFlaskItem.getCharges(player.m_21205_()));
		use(player, InteractionHand.MAIN_HAND);
		TestWorld.tick(40);
		assertTrue(player.m_21023_(MobEffects.f_19600_));
		assertEquals(0, LargeFlaskItem.getCharges(player.m_21205_()));
	}
}
