/*
 * Drives thrown weapons through a test world. Each test equips a server player, uses the item,
 * advances ticks, then searches a box around the player's x for the projectiles, arrows or dropped
 * items that result. It then checks flight, hits, return or pickup, and what is left in each hand.
 * Every test puts its player at its own x (2800, 2860, 2830, 7300, 7330, 11600 upward) and sizes
 * its search box to that x, so one test's entities are not counted by another. Most throwers get
 * the call the first test marks as keeping it still in the air.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.entity.SpearTestProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.projectile.Arrow;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEnchantments;
import net.mcreator.bloodspearcustom.BloodSpearProjectileEntity;
import org.junit.jupiter.api.Test;

/** J22: a thrown boomerang leaves the hand, flies, hits what is in its path and comes back to the thrower; Multi Throw fans a shot. */
class J22ThrownWeaponsTest {
	@Test
	void boomerangLeavesTheHandHitsAndReturnsTheStack() {
		ServerPlayer player = TestWorld.player(2800);
		player.m_20242_(true); // stands still in the air: nothing to stand on here
		Item tin = TheMangoNewAdventModModItems.TIN_BOOMERANG.get();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tin));
		// The sheep is placed in the boomerang's path so the flight passes through it.
		Sheep sheep = TestWorld.sturdySheep(2800, 64.5, 3);

		TestWorld.use(player);
		assertTrue(player.m_21205_().m_41619_(), "the stack left the hand");
		// The box spans x 2790 to 2810 around the thrower and the filter accepts every boomerang,
		// so the size check of 1 also proves that one use throws exactly one.
		List<BoomerangEntity> flying = TestWorld.level().m_6443_(BoomerangEntity.class, new AABB(2790, 50, -10, 2810, 80, 20), e -> true);
		assertEquals(1, flying.size());
		BoomerangEntity boomerang = flying.get(0);
		double startZ = boomerang.m_20189_();

		// Three ticks must give more than 2 blocks of travel along z; since the thrower stays put,
		// that gain can only come from the boomerang's own flight.
		TestWorld.tick(3);
		assertTrue(boomerang.m_20189_() > startZ + 2.0, "it flies forward");
		// 60 more ticks give it time to reach the sheep, turn and come back; the three checks
		// below only pass once the round trip is over.
		TestWorld.tick(60);
		// 94.8 is 100 less a single 5.2 hit; a second hit on the return leg would leave 89.6 and
		// fail here.
		assertEquals(100.0F - 5.2F, sheep.m_21223_(), 0.01F, "one hit on the way");
		assertTrue(boomerang.m_213877_(), "caught");
		// Exactly one boomerang in the inventory: the thrown stack comes back and is not
		// duplicated.
		assertEquals(1, player.m_150109_().m_18947_(tin), "back in the inventory");
	}

	@Test
	void bloodSpearReleasedAfterItsChargeFliesAndHooksTheMobItHits() {
		ServerPlayer player = TestWorld.player(2860);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.BLOOD_SPEAR.get()));
		Sheep sheep = TestWorld.sturdySheep(2860, 64.5, 6);
		// The sheep gets the same call as the player, so both stay where they are placed while the
		// spear flies between them.
		sheep.m_20242_(true);

		TestWorld.use(player);
		// The spear is held in use for 15 ticks before it is released; the test name ties the
		// throw to finishing this charge.
		TestWorld.tick(15);
		player.m_21253_();
		List<BloodSpearProjectileEntity> spears = TestWorld.level().m_6443_(BloodSpearProjectileEntity.class, new AABB(2850, 40, -10, 2870, 90, 30), e -> true);
		assertEquals(1, spears.size(), "thrown");
		// Ten ticks let it reach the sheep; 93 is 100 less one 7-point impact, so a hooked spear
		// that kept hitting would fail.
		TestWorld.tick(10);
		assertEquals(100.0F - 7.0F, sheep.m_21223_(), 0.01F, "one impact");
		// The spear must end in the hooked state and hold this very sheep, not just some entity.
		assertEquals(BloodSpearProjectileEntity.HOOKED_ENTITY, spears.get(0).getSpearState());
		assertSame(sheep, spears.get(0).getHookedEntity());
	}

	@Test
	void multiThrowFansOneShotIntoThree() {
		ServerPlayer player = TestWorld.player(2830);
		player.m_20242_(true);
		ItemStack bow = new ItemStack(Items.f_42411_);
		// Multi Throw is added at level 1, beside a level 2 enchantment that the loop below calls
		// Power.
		bow.m_41663_(TheMangoNewAdventModModEnchantments.MULTI_THROW.get(), 1);
		bow.m_41663_(Enchantments.f_44988_, 2);
		player.m_21008_(InteractionHand.MAIN_HAND, bow);
		// Eight arrows go into the inventory so the number spent can be read off afterwards.
		player.m_150109_().m_36054_(new ItemStack(Items.f_42412_, 8));
		TestWorld.use(player);
		TestWorld.tick(20);
		player.m_21253_();
		// Only arrows owned by this player are counted, across a box 40 wide around x 2830.
		List<Arrow> arrows = TestWorld.level().m_6443_(Arrow.class, new AABB(2810, 40, -20, 2850, 90, 40), a -> a.m_19749_() == player);
		assertEquals(3, arrows.size());
		for (Arrow arrow : arrows)
			assertEquals(2.0 + 1.5, arrow.m_36789_(), 1e-9, "Power 2 counted once on every arrow");
		// 8 - 7 = 1: the three arrows of the fan cost a single arrow.
		assertEquals(7, player.m_150109_().m_18947_(Items.f_42412_), "one arrow is spent for the fan");
	}

	@Test
	void aBoomerangWhoseThrowerLeavesMidFlightDropsItsStack() {
		ServerPlayer player = TestWorld.player(7300);
		player.m_20242_(true);
		Item tin = TheMangoNewAdventModModItems.TIN_BOOMERANG.get();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tin));
		TestWorld.use(player);
		// Two ticks in the air, then the thrower is removed from the server's player list while
		// the boomerang is still flying.
		TestWorld.tick(2);
		TestWorld.server().m_6846_().m_11286_(player); // the thrower logs out
		TestWorld.tick(2);
		// Only item entities whose stack is the tin boomerang are counted, so other drops in the
		// box do not count.
		List<ItemEntity> dropped = TestWorld.level().m_6443_(ItemEntity.class, new AABB(7290, 50, -10, 7310, 80, 20), e -> e.m_32055_().m_150930_(tin));
		assertEquals(1, dropped.size(), "the boomerang is not lost");
	}

	@Test
	void aThrownEnchantedTestSpearKeepsItsItemOverASaveAndLoad() {
		// This player is not held in the air, and a floor is laid so the spear has something to
		// stick in.
		TestWorld.floor(7330, 64, 3);
		ServerPlayer player = TestWorld.player(7330);
		player.m_146926_(30.0F); // looks down at the floor ahead
		ItemStack spear = new ItemStack(TheMangoNewAdventModModItems.SPEARTEST.get());
		// Level 3 of one enchantment; the last check of the test reads the same enchantment and
		// expects the same level.
		spear.m_41663_(Enchantments.f_44977_, 3);
		player.m_21008_(InteractionHand.MAIN_HAND, spear);
		TestWorld.use(player);
		TestWorld.tick(15);
		player.m_21253_();
		List<SpearTestProjectileEntity> thrown = TestWorld.level().m_6443_(SpearTestProjectileEntity.class, new AABB(7320, 50, -10, 7340, 80, 20), e -> true);
		assertEquals(1, thrown.size());
		TestWorld.tick(20); // it sticks in the floor

		CompoundTag saved = new CompoundTag(); // the world is saved and loaded again
		// The tag written from the stuck spear is read into a fresh entity of the registered type,
		// which is then added to the level; the first spear is removed so only the loaded copy can
		// be picked up.
		thrown.get(0).m_20240_(saved);
		thrown.get(0).m_146870_();
		SpearTestProjectileEntity loaded = TheMangoNewAdventModModEntities.SPEAR_TEST_PROJECTILE.get().m_20615_(TestWorld.level());
		loaded.m_20258_(saved);
		TestWorld.level().m_7967_(loaded);

		// Moving the player onto the loaded spear's x and z at floor height lets the pickup happen
		// within the next two ticks.
		player.m_6034_(loaded.m_20185_(), 64, loaded.m_20189_()); // walks over it
		TestWorld.tick(2);
		assertTrue(loaded.m_213877_(), "picked up");
		assertEquals(1, player.m_150109_().m_18947_(TheMangoNewAdventModModItems.SPEARTEST.get()), "the thrown spear comes back");
		// Every slot holding the spear is checked; since the count above is 1, that is a single
		// slot, and it must still carry level 3 after the tag round trip.
		for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
			if (player.m_150109_().m_8020_(slot).m_150930_(TheMangoNewAdventModModItems.SPEARTEST.get()))
				assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44977_, player.m_150109_().m_8020_(slot)), "with its enchantment");
	}

	@Test
	void aDaggerThrownFromTheOffHandLeavesTheOffHandAndNotTheMainHandItem() {
		// Five throwable items, the swamp spear included, go through the same steps.
		List<Item> daggers = List.of(TheMangoNewAdventModModItems.KORASKUNAI_ITEM.get(), TheMangoNewAdventModModItems.MANGO_DAGGER.get(),
				TheMangoNewAdventModModItems.AQUA_DAGGER.get(), TheMangoNewAdventModModItems.STEEL_DAGGER.get(),
				TheMangoNewAdventModModItems.SWAMP_SPEAR.get());
		for (int i = 0; i < daggers.size(); i++) {
			// Each item gets its own player, 10 apart on x: 11600, 11610 and so on up to 11640.
			ServerPlayer player = TestWorld.player(11600 + 10 * i);
			player.m_20242_(true);
			// A stack of 5 in the main hand shows whether the throw took from the wrong hand,
			// because the count must stay 5.
			player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_, 5));
			player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(daggers.get(i)));
			// The use call gets the off-hand stack and OFF_HAND directly, as for an off-hand use.
			player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21206_(), InteractionHand.OFF_HAND);
			TestWorld.tick(5);
			player.m_21253_(); // lets go of the use key
			assertEquals(5, player.m_21205_().m_41613_(), daggers.get(i) + ": the main-hand stack is untouched");
			assertTrue(player.m_21206_().m_41619_(), daggers.get(i) + ": the thrown one left the off hand");
		}
	}
}
