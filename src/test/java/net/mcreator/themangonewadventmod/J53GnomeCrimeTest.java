package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.crime.GnomeCrimeSystem;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/**
 * J53: assaulting a gnome officer makes the player wanted and sets the officer on them; unwitnessed gnome hits go unpunished;
 * placing TNT, dumping items or taking from a chest in an officer's sight are crimes too; a chasing officer shoots the player.
 */
class J53GnomeCrimeTest {
	@Test
	void hittingPoliceMakesThePlayerWantedAndChased() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5300.5, 64, 0.5, 0, 0);
		MangoGnomePoliceEntity police = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_GNOME_POLICE.get(), 5300.5, 64, 2.5);
		// The wait shows that merely standing near the officer records no crime.
		TestWorld.tick(25);
		assertEquals(0, GnomeCrimeSystem.getWantedLevel(player));
		player.m_5706_(police);
		assertTrue(police.m_6084_());
		// An assault on police gives wanted level 2. The item dumping below gives only 1.
		assertEquals(2, GnomeCrimeSystem.getWantedLevel(player));
		assertSame(player, police.m_5448_(), "the officer chases the player");
	}

	@Test
	void hittingAGnomeWithNoOfficerAroundIsNoCrime() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5400.5, 64, 0.5, 0, 0);
		MangoGnomeEntity gnome = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_GNOME.get(), 5400.5, 64, 2.5);
		// The team tag makes this a gnome, so the only thing missing for a crime is an officer to
		// witness it.
		gnome.getPersistentData().m_128359_("TMNTteam", "gnome");
		TestWorld.tick(25);
		player.m_5706_(gnome);
		assertTrue(gnome.m_21223_() < gnome.m_21233_(), "the hit landed");
		assertEquals(0, GnomeCrimeSystem.getWantedLevel(player));
	}

	@Test
	void aChasingOfficerShootsThePlayerFromRange() {
		TestWorld.floor(6800, 64, 0);
		ServerPlayer player = TestWorld.player(6800.5);
		MangoGnomePoliceEntity police = officerWatching(player);
		player.m_5706_(police); // the assault makes him wanted; the knockback keeps the officer beyond his 2-block swing
		assertSame(player, police.m_5448_(), "the officer chases the player");
		// The loop stops at the first damage. The cap of 40 ticks leaves room for the 10-tick
		// wind-up.
		for (int ticks = 0; ticks < 40 && player.m_21223_() == player.m_21233_(); ticks++)
			TestWorld.tick(1); // a wind-up of 10 ticks, then the Parabellum shot
		// 1.3 × 6 = 7.8, which the assertion expects as 8 taken off. A sword swing would take 6.
		assertEquals(player.m_21233_() - 8.0F, player.m_21223_(), 0.01F, "one bullet: speed 1.3 times 6 damage, not the 6 of a swing");
		// The officer is discarded so he cannot go on chasing players in later tests that share
		// the world.
		police.m_146870_();
	}

	private static MangoGnomePoliceEntity officerWatching(ServerPlayer player) {
		MangoGnomePoliceEntity police = TestWorld.spawn(TheMangoNewAdventModModEntities.MANGO_GNOME_POLICE.get(), player.m_20185_(), 64, 3.5);
		TestWorld.tick(1); // not more: a wandering officer may step off the floor, out of sight below it
		assertEquals(0, GnomeCrimeSystem.getWantedLevel(player));
		return police;
	}

	@Test
	void placingTntInSightOfAnOfficerIsACrime() {
		TestWorld.floor(5500, 64, 0);
		ServerPlayer player = TestWorld.player(5500.5);
		MangoGnomePoliceEntity police = officerWatching(player);
		ItemStack tnt = new ItemStack(new BlockItem(Blocks.f_50077_, new Item.Properties()));
		player.m_21008_(InteractionHand.MAIN_HAND, tnt);
		BlockPos ground = new BlockPos(5500, 63, -2); // behind the player, out of the officer's line of sight
		player.f_8941_.m_7179_(player, TestWorld.level(), tnt, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false));
		// Checking that the TNT was really placed keeps a failed placement from passing as "no
		// crime".
		assertTrue(TestWorld.level().m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50077_));
		assertEquals(2, GnomeCrimeSystem.getWantedLevel(player));
		assertSame(player, police.m_5448_(), "the officer chases the player");
		police.m_146870_();
	}

	@Test
	void dumpingSixteenItemsWithinTwoSecondsNearAnOfficerIsACrime() {
		TestWorld.floor(5600, 64, 0);
		ServerPlayer player = TestWorld.player(5600.5);
		MangoGnomePoliceEntity police = officerWatching(player);
		// Eight apples are below the sixteen-item threshold, so no crime yet.
		dropHeldStack(player);
		assertEquals(0, GnomeCrimeSystem.getWantedLevel(player));
		// With no tick in between, these sixteen are well inside two seconds, giving wanted level
		// 1.
		dropHeldStack(player);
		assertEquals(1, GnomeCrimeSystem.getWantedLevel(player));
		police.m_146870_();
	}

	@Test
	void takingFromAChestInSightOfAnOfficerIsTheft() {
		TestWorld.floor(6700, 64, 0);
		ServerPlayer player = TestWorld.player(6700.5);
		MangoGnomePoliceEntity police = officerWatching(player);
		BlockPos chestPos = new BlockPos(6701, 64, 0); // beside the player, off the officer's line of sight
		TestWorld.level().m_7731_(chestPos, Blocks.CHEST.m_49966_(), 3);
		((Container) TestWorld.level().m_7702_(chestPos)).m_6836_(0, new ItemStack(Items.f_42410_, 4));
		// Using the held item on the chest opens its menu for the player.
		player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(chestPos), Direction.WEST, chestPos, false));
		AbstractContainerMenu menu = player.f_36096_;
		menu.m_142503_(menu.m_38853_(0).m_6201_(4)); // the apples picked up on the cursor, as a click on their slot does
		player.m_6915_();
		assertEquals(1, GnomeCrimeSystem.getWantedLevel(player));
		police.m_146870_();
	}

	/** Eight apples in hand, thrown with the drop-stack key. */
	private static void dropHeldStack(ServerPlayer player) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_, 8));
		// The position and direction are ignored for a drop action. Only DROP_ALL_ITEMS matters.
		player.connection.m_7502_(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.DROP_ALL_ITEMS, BlockPos.f_121853_, Direction.DOWN));
	}
}
