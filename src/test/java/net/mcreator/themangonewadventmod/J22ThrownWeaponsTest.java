package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.projectile.Arrow;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEnchantments;
import net.mcreator.bloodspearcustom.BloodSpearProjectileEntity;
import org.junit.jupiter.api.Test;

/** J22 (issue 14): a thrown boomerang leaves the hand, flies, hits what is in its path and comes back to the thrower; Multi Throw fans a shot. */
class J22ThrownWeaponsTest {
	@Test
	void boomerangLeavesTheHandHitsAndReturnsTheStack() {
		ServerPlayer player = TestWorld.player(2800);
		player.m_20242_(true); // stands still in the air: nothing to stand on here
		Item tin = TheMangoNewAdventModModItems.TIN_BOOMERANG.get();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tin));
		Sheep sheep = TestWorld.sturdySheep(2800, 64.5, 3);

		TestWorld.use(player);
		assertTrue(player.m_21205_().m_41619_(), "the stack left the hand");
		List<BoomerangEntity> flying = TestWorld.level().m_6443_(BoomerangEntity.class, new AABB(2790, 50, -10, 2810, 80, 20), e -> true);
		assertEquals(1, flying.size());
		BoomerangEntity boomerang = flying.get(0);
		double startZ = boomerang.m_20189_();

		TestWorld.tick(3);
		assertTrue(boomerang.m_20189_() > startZ + 2.0, "it flies forward");
		TestWorld.tick(60);
		assertEquals(100.0F - 5.2F, sheep.m_21223_(), 0.01F, "one hit on the way");
		assertTrue(boomerang.m_213877_(), "caught");
		assertEquals(1, player.m_150109_().m_18947_(tin), "back in the inventory");
	}

	@Test
	void bloodSpearReleasedAfterItsChargeFliesAndHooksTheMobItHits() {
		ServerPlayer player = TestWorld.player(2860);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.BLOOD_SPEAR.get()));
		Sheep sheep = TestWorld.sturdySheep(2860, 64.5, 6);
		sheep.m_20242_(true);

		TestWorld.use(player);
		TestWorld.tick(15);
		player.m_21253_();
		List<BloodSpearProjectileEntity> spears = TestWorld.level().m_6443_(BloodSpearProjectileEntity.class, new AABB(2850, 40, -10, 2870, 90, 30), e -> true);
		assertEquals(1, spears.size(), "thrown");
		TestWorld.tick(10);
		assertEquals(100.0F - 7.0F, sheep.m_21223_(), 0.01F, "one impact");
		assertEquals(BloodSpearProjectileEntity.HOOKED_ENTITY, spears.get(0).getSpearState());
		assertSame(sheep, spears.get(0).getHookedEntity());
	}

	@Test
	void multiThrowFansOneShotIntoThree() {
		ServerPlayer player = TestWorld.player(2830);
		player.m_20242_(true);
		ItemStack bow = new ItemStack(Items.f_42411_);
		bow.m_41663_(TheMangoNewAdventModModEnchantments.MULTI_THROW.get(), 1);
		player.m_21008_(InteractionHand.MAIN_HAND, bow);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42412_, 8));
		TestWorld.use(player);
		TestWorld.tick(20);
		player.m_21253_();
		List<Arrow> arrows = TestWorld.level().m_6443_(Arrow.class, new AABB(2810, 40, -20, 2850, 90, 40), a -> a.m_19749_() == player);
		assertEquals(3, arrows.size());
		assertEquals(7, player.m_150109_().m_18947_(Items.f_42412_), "one arrow is spent for the fan");
	}
}
