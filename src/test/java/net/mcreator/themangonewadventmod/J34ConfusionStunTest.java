/*
 * Checks two effects. CONFUS is given for 200 ticks, and up to 100 single ticks run until the
 * player shows any sign of acting on its own. STUN, given for 20 ticks, must set three attributes
 * to 0 and lower another by 0.1. After 26 ticks the first of these must be back at its earlier
 * value. The dizziness and muffled_hearing effects must also be found in the Forge registry under
 * the mod id.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J34: confusion makes the player act at random; stun floors attack, mining and swim speed until it ends. */
class J34ConfusionStunTest {
	@Test
	void aConfusedPlayerActsOnItsOwn() {
		TestWorld.floor(5600, 64, 0);
		ServerPlayer player = TestWorld.player(5600);
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.CONFUS.get(), 200));
		boolean acted = false;
		for (int i = 0; i < 100 && !acted; i++) {
			TestWorld.tick(1);
			// Any one of four signs ends the loop: the swing flag, crouching, horizontal speed
			// above 0.1, or upward speed above 0.1.
			acted = player.f_20911_ || player.m_6144_() || player.m_20184_().m_165924_() > 0.1D || player.m_20184_().f_82480_ > 0.1D;
		}
		assertTrue(acted, "jumped, crouched, swung or was pushed");
	}

	@Test
	void stunFloorsAttackUntilItEndsAndTheClientEffectsAreRegistered() {
		TestWorld.floor(5630, 64, 0);
		ServerPlayer player = TestWorld.player(5630);
		// The values are read before the effect, so the checks compare against this player's own
		// baseline rather than fixed numbers.
		double attack = player.m_21133_(Attributes.f_22281_);
		double speed = player.m_21133_(Attributes.f_22279_);
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 20));
		TestWorld.tick(1);
		assertEquals(0.0D, player.m_21133_(Attributes.f_22281_), 1e-9);
		assertEquals(0.0D, player.m_21133_(Attributes.f_22283_), 1e-9);
		assertEquals(0.0D, player.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-9);
		assertEquals(speed - 0.1D, player.m_21133_(Attributes.f_22279_), 1e-6);
		// These 25 ticks run past the 20-tick duration, so the attack value must be restored by
		// the time of the check.
		TestWorld.tick(25);
		assertEquals(attack, player.m_21133_(Attributes.f_22281_), 1e-9);

		assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(TheMangoNewAdventModMod.MODID, "dizziness")));
		assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(TheMangoNewAdventModMod.MODID, "muffled_hearing")));
	}
}
