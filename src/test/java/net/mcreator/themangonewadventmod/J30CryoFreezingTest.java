/*
 * Tests the freezing effect on sheep in a flat test world. Giving the effect, by a hit with the
 * freezing test item or by adding it directly, turns the mob's AI off and its movement to zero.
 * When it runs out, the AI comes back and the mob takes 5 damage, while reapplying it mid-run
 * changes nothing. The landing call kills a frozen mob at 10 health or less and scales the fall
 * damage of a bigger one. Each test uses its own x (5200, 5260, 5230) with a floor under it.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J30: a hit with the freezing test item freezes the target: no movement, no AI, frostbite on thaw; a frozen weak mob shatters on a fall. */
class J30CryoFreezingTest {
	@Test
	void aHitWithTheFreezingItemLocksTheTargetUntilItThawsWithFrostbite() {
		TestWorld.floor(5200, 64, 0);
		ServerPlayer player = TestWorld.player(5200);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.FREEZING_TEST_ITEM.get()));
		Mob sheep = TestWorld.spawn(EntityType.f_20520_, 5200, 64, 1.5);
		// One tick lets the spawned sheep settle before it is hit.
		TestWorld.tick(1);

		player.m_5706_(sheep);
		assertTrue(sheep.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
		// The AI and speed checks come one tick after the hit, once the effect has had a tick to
		// act.
		TestWorld.tick(1);
		assertTrue(sheep.m_21525_(), "AI off while frozen");
		assertEquals(0.0D, sheep.m_21133_(Attributes.f_22279_), 1e-9, "no movement speed");
		// A push of 0.8 up and sideways is forced on; after one tick the x part must be 0 and the
		// y part not positive, so the effect overrides velocity set from outside.
		sheep.m_20256_(new Vec3(0.8, 0.6, 0.8));
		TestWorld.tick(1);
		assertEquals(0.0D, sheep.m_20184_().f_82479_, 1e-9);
		assertTrue(sheep.m_20184_().f_82480_ <= 0.0D, "no upward motion");

		// The sheep goes back to full health first so the thaw damage reads as max minus 5; 100
		// ticks outlast the freeze from the hit.
		sheep.m_21153_(sheep.m_21233_());
		TestWorld.tick(100);
		assertFalse(sheep.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
		assertFalse(sheep.m_21525_(), "AI back after the thaw");
		assertEquals(sheep.m_21233_() - 5.0F, sheep.m_21223_(), 0.01F, "5 frostbite damage on thaw");
	}

	@Test
	void refreshingARunningFreezeNeitherThawsNorHurts() {
		TestWorld.floor(5260, 64, 0);
		Mob sheep = TestWorld.spawn(EntityType.f_20520_, 5260, 64, 0);
		sheep.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FREEZING.get(), 100));
		TestWorld.tick(1);
		// The 200-tick application lands while the 100-tick one is still running; a thaw on
		// replacement would turn the AI back on and deal 5.
		sheep.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FREEZING.get(), 200));
		assertTrue(sheep.m_21525_(), "still without AI");
		assertEquals(sheep.m_21233_(), sheep.m_21223_(), 0.01F, "no frostbite");
	}

	@Test
	void landingShattersAFrozenWeakMobAndSoftensTheFallOfABigOne() {
		TestWorld.floor(5230, 64, 0);
		Mob sheep = TestWorld.spawn(EntityType.f_20520_, 5230, 64, 0);
		Mob big = TestWorld.spawn(EntityType.f_20520_, 5232, 64, 0);
		// Max and current health are raised to 40, well above the threshold of 10, so this sheep
		// survives its landing.
		big.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
		big.m_21153_(40.0F);
		sheep.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FREEZING.get(), 200));
		big.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FREEZING.get(), 200));
		TestWorld.tick(1);
		// 8 puts the small sheep under the threshold of 10 after the freeze has ticked once.
		sheep.m_21153_(8.0F);
		// frozen mobs fall through a mixin here left out; the host's landing call is made as on touching ground
		sheep.m_142535_(12.0F, 1.0F, sheep.m_269291_().m_268989_());
		// The big sheep falls 13 so that the 3 taken off before scaling shows in the result.
		big.m_142535_(13.0F, 1.0F, big.m_269291_().m_268989_());
		assertFalse(sheep.m_6084_(), "a frozen mob at 10 HP or less shatters");
		assertEquals(40.0F - 5.5F, big.m_21223_(), 0.01F, "(13 - 3) * 0.55 instead of 10");
	}
}
