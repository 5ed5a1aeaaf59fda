/*
 * Checks the Midas hand curio and the MIDAS_TOUCH effect. The first test equips the hand in the
 * player's hands slot and hits a sheep until the effect lands. It then checks the FROZEN and
 * PERMANENT flags in the sheep's persistent data, that the sheep stays in place despite being
 * pushed, and that it stays frozen after the effect ends. The second test gives the effect
 * directly to a warden raised to 100 health, which thaws when the effect ends. It then shows that
 * hits with no hand worn never give the effect.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.potion.MidasTouchMobEffect;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J28: melee hits from a player wearing the Midas hand may turn the target to gold, which freezes it in place. */
class J28MidasTouchTest {
	@Test
	void meleeWearingTheMidasHandFreezesTheTargetAsGoldForGood() {
		TestWorld.floor(5000, 64, 0);
		ServerPlayer player = TestWorld.player(5000);
		assertTrue(CuriosApi.getCuriosInventory(player).resolve().get().equip("hands", 0, new ItemStack(TheMangoNewAdventModModItems.MIDAS_HAND.get())));
		Mob sheep = TestWorld.spawn(EntityType.f_20520_, 5000, 64, 1.5);
		TestWorld.tick(2);

		// 10% a hit with one hand: hit until it takes (the target is healed and its i-frames dropped between hits)
		for (int i = 0; i < 300 && !sheep.m_21023_(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get()); i++) {
			// With a 10% chance per hit, 300 misses in a row has a chance of 0.9^300, about 2e-14,
			// so the loop in practice always ends with the effect applied.
			sheep.m_21153_(sheep.m_21233_());
			sheep.f_19802_ = 0;
			player.m_5706_(sheep);
		}
		assertTrue(sheep.m_21023_(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get()));
		TestWorld.tick(1);
		assertTrue(sheep.getPersistentData().m_128471_(MidasTouchMobEffect.FROZEN));
		assertTrue(sheep.getPersistentData().m_128471_(MidasTouchMobEffect.PERMANENT), "at most 20 HP: stays gold");
		assertTrue(sheep.m_21525_(), "AI off while gold");
		double x = sheep.m_20185_(), y = sheep.m_20186_();
		// The sheep is pushed with velocity (1, 0.5, 0) while frozen. x and y must then stay
		// within 1e-6 for the next 110 ticks, so freezing cancels motion rather than only turning
		// off AI.
		sheep.m_20256_(new net.minecraft.world.phys.Vec3(1, 0.5, 0));
		// By the end of these ticks the effect has ended, as the next check requires, so the later
		// checks show the state after expiry.
		TestWorld.tick(110);
		assertFalse(sheep.m_21023_(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get()));
		assertEquals(x, sheep.m_20185_(), 1e-6);
		assertEquals(y, sheep.m_20186_(), 1e-6);
		assertTrue(sheep.m_21525_(), "a small mob stays gold after the effect ends");
	}

	@Test
	void aBigMobThawsWhenTheEffectEndsAndNoHandMeansNoGold() {
		TestWorld.floor(5030, 64, 0);
		Mob warden = TestWorld.spawn(EntityType.f_217015_, 5030, 64, 0);
		// At 100 health the warden is above the 20-health limit from the first test's message, so
		// it stays frozen only while the effect lasts. The 5-tick effect has ended well within the
		// 11 ticks run.
		warden.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
		warden.m_21153_(100.0F);
		warden.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get(), 5));
		TestWorld.tick(1);
		assertTrue(warden.m_21525_());
		assertFalse(warden.getPersistentData().m_128471_(MidasTouchMobEffect.PERMANENT));
		TestWorld.tick(10);
		assertFalse(warden.m_21525_(), "AI given back");
		// The FROZEN key must be removed outright, not just set false, once the warden thaws.
		assertFalse(warden.getPersistentData().m_128441_(MidasTouchMobEffect.FROZEN));

		ServerPlayer player = TestWorld.player();
		// Without the hand, 100 hits must never give the effect. At the 10% rate seen with the
		// hand, 100 misses would happen only about 0.9^100 ≈ 3e-5 of the time.
		player.m_7678_(5030, 64, 2, 0, 0);
		Mob sheep = TestWorld.spawn(EntityType.f_20520_, 5031, 64, 3);
		for (int i = 0; i < 100; i++) {
			sheep.m_21153_(sheep.m_21233_());
			sheep.f_19802_ = 0;
			player.m_5706_(sheep);
		}
		assertFalse(sheep.m_21023_(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get()));
	}
}
