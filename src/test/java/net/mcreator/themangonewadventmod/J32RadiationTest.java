/*
 * Tests the RADIOACTIVE effect. Standing on a uranium block for about ten seconds gives stage 0.
 * Stage 0 running out moves the player to stage 1 with less max health. A full hazmat suit keeps
 * away radiation from a held uranium block, and uranium tools count their held time from zero
 * after being dropped and picked up. A RadiationPlayerSyncPacket about a radioactive player must
 * reach another player who comes within range, and an inactive one must follow when that player
 * leaves. The test reads these through TestWorld.sent, filtered by UUID.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.RadiationPlayerSyncPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * J32: standing on uranium makes one radioactive; stages follow one another; a full hazmat suit keeps it off; players who come to
 * see a radioactive player learn of it, and of its end when they leave.
 */
class J32RadiationTest {
	@Test
	void standingOnUraniumForTenSecondsMakesThePlayerRadioactive() {
		TestWorld.floor(5400, 64, 0);
		// The uranium block replaces the floor block directly under the spot 5400.5, 0.5 where the
		// player stands.
		TestWorld.level().m_7731_(new BlockPos(5400, 63, 0), TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get().m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5400.5, 64, 0.5, 0, 0);
		// No effect after 195 ticks but the effect by 205 brackets the 200-tick, ten-second
		// threshold, and the new effect must be at stage 0.
		TestWorld.tick(195);
		assertFalse(player.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()));
		TestWorld.tick(10);
		MobEffectInstance radiation = player.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get());
		assertNotNull(radiation);
		assertEquals(0, radiation.m_19564_());
	}

	@Test
	void aStageEndsIntoTheNextOneWithLessMaxHealthAndHazmatKeepsItOff() {
		TestWorld.floor(5430, 64, 0);
		ServerPlayer player = TestWorld.player(5430);
		// A 3-tick stage-0 effect has expired after 4 ticks. Amplifier 1 must have replaced it, so
		// expiry advances the stage instead of clearing the radiation.
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(), 3, 0));
		TestWorld.tick(4);
		MobEffectInstance radiation = player.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get());
		assertNotNull(radiation);
		assertEquals(1, radiation.m_19564_());
		assertEquals(12.0F, player.m_21233_(), 0.01F, "stage 2 takes 8 max health");

		ServerPlayer suited = TestWorld.player(5432);
		suited.m_8061_(EquipmentSlot.HEAD, new ItemStack(TheMangoNewAdventModModItems.HAZMAT_SUIT_HELMET.get()));
		suited.m_8061_(EquipmentSlot.CHEST, new ItemStack(TheMangoNewAdventModModItems.HAZMAT_SUIT_CHESTPLATE.get()));
		suited.m_8061_(EquipmentSlot.LEGS, new ItemStack(TheMangoNewAdventModModItems.HAZMAT_SUIT_LEGGINGS.get()));
		suited.m_8061_(EquipmentSlot.FEET, new ItemStack(TheMangoNewAdventModModItems.HAZMAT_SUIT_BOOTS.get()));
		// The suited player wears all four hazmat pieces and holds the uranium block item. 610
		// ticks, just past 30 s, must still leave it free of radiation.
		suited.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.URANIUM_BLOCK.get()));
		TestWorld.tick(610);
		assertFalse(suited.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()), "hazmat suit: no radiation even after 30 s holding uranium");
	}

	@Test
	void aPlayerComingIntoSightOfARadioactivePlayerIsToldAndUntoldOnLeaving() {
		ServerPlayer radioactive = TestWorld.player(5460);
		radioactive.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(), 1000, 0));
		// Starts 2000 blocks away in x, out of range, so no packet about the radioactive player is
		// expected yet.
		ServerPlayer observer = TestWorld.player(7460);
		TestWorld.tick(1);
		assertTrue(told(observer, radioactive).isEmpty(), "out of range: nothing told");
		// Moving to x 5470 brings the observer within 10 blocks, and the first packet about that
		// player must say active. Moving back to 7460 must yield a second packet that says
		// inactive.
		observer.m_7678_(5470, 64, 0, 0, 0);
		TestWorld.tick(1);
		assertTrue(told(observer, radioactive).get(0).isActive());
		observer.m_7678_(7460, 64, 0, 0, 0);
		TestWorld.tick(1);
		assertFalse(told(observer, radioactive).get(1).isActive());
	}

	/**
	 * Keeps the order of the sent list, so index 0 is the entry message and index 1 the exit
	 * message.
	 */
	private static java.util.List<RadiationPlayerSyncPacket> told(ServerPlayer observer, ServerPlayer about) {
		return TestWorld.sent(observer, RadiationPlayerSyncPacket.class).stream().filter(p -> p.getPlayerUuid().equals(about.m_20148_())).toList();
	}

	@Test
	void aUraniumToolDroppedAndPickedUpAgainStartsItsHeldTimeOver() {
		List<Item> tools = List.of(TheMangoNewAdventModModItems.URANIUM_AXE.get(), TheMangoNewAdventModModItems.URANIUM_HOE.get(),
				TheMangoNewAdventModModItems.URANIUM_PICKAXE.get(), TheMangoNewAdventModModItems.URANIUM_SHOVEL.get(),
				TheMangoNewAdventModModItems.URANIUM_SWORD.get());
		// There is one player per tool, each on its own floor 10 blocks apart in x, so all five
		// tools go through the same run of ticks.
		ServerPlayer[] players = new ServerPlayer[tools.size()];
		for (int i = 0; i < players.length; i++) {
			TestWorld.floor(11500 + 10 * i, 64, 0);
			players[i] = TestWorld.player();
			players[i].m_7678_(11500.5 + 10 * i, 64, 0.5, 0, 90); // looking down: a thrown item lands at the feet
			players[i].m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tools.get(i)));
		}
		// If the held time survived the drop, 1180 plus 100 ticks would make 1280, past the
		// 1200-tick first stage. Any radiation after the pickup would show the count was kept.
		TestWorld.tick(1180); // 59 s held: one second short of the first stage
		for (ServerPlayer player : players)
			player.m_182294_(true); // drop key
		TestWorld.tick(100); // picked up again after the 40-tick pickup delay, then held a while
		for (int i = 0; i < players.length; i++) {
			// Each player must hold its tool again, which proves the pickup happened before the
			// radiation check.
			assertEquals(tools.get(i), players[i].m_21205_().m_41720_(), "picked up into the hand");
			assertFalse(players[i].m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()), tools.get(i) + ": the old held time was not kept");
		}
	}
}
