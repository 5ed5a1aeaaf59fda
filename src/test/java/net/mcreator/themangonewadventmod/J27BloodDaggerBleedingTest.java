/*
 * Covers the bleeding effect, the blood dagger and blood pools. A Forge LivingDamageEvent
 * listener, added once for the class, records the damage source of each hit the current bleeder
 * takes. This lets the bleeding test require that every recorded hit is of the mod's bleed damage
 * type. The dagger test hits a sheep and then uses the dagger to check its cooldown. The pool test
 * sends a pool-created message from the client side through TestWorld.fromClient and checks that
 * only the hemophobic sheep inside the pool is hurt.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.BloodPoolNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J27: the blood dagger inflicts hemophobia, blood pools hurt the hemophobic, bleeding deals `bleed` damage. */
class J27BloodDaggerBleedingTest {
	/**
	 * Filled by the listener and never cleared. Only the bleeding test assigns bleeder, so every
	 * entry comes from that sheep.
	 */
	private static final List<DamageSource> SHEEP_DAMAGE = new ArrayList<>();
	private static Sheep bleeder;

	@BeforeAll
	static void load() {
		// Events for any other entity fail the identity check against bleeder and are dropped.
		// While bleeder is still null, nothing is recorded.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingDamageEvent.class, e -> {
			if (e.getEntity() == bleeder)
				SHEEP_DAMAGE.add(e.getSource());
		});
	}

	private static Sheep sturdySheep(double x, double y, double z) {
		Sheep sheep = TestWorld.sturdySheep(x, y, z);
		sheep.m_20242_(true);
		return sheep;
	}

	@Test
	void bleedingDealsBleedDamage() {
		bleeder = sturdySheep(3300, 64, 0);
		// Bleeding lasts 200 ticks at amplifier 1. After 100 ticks the sheep must have lost
		// health, and every hit recorded meanwhile must carry the bleed type, so no other damage
		// may reach this sheep.
		bleeder.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLEEDING.get(), 200, 1));
		TestWorld.tick(100);
		assertTrue(bleeder.m_21223_() < 100.0F);
		// Builds the key of the bleed damage type in the mod's namespace, to match against each
		// recorded source.
		ResourceKey<net.minecraft.world.damagesource.DamageType> bleed = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("the_mango_new_advent_mod", "bleed"));
		// Checked first because allMatch on an empty stream is true and would pass even if no
		// bleed damage happened.
		assertFalse(SHEEP_DAMAGE.isEmpty());
		assertTrue(SHEEP_DAMAGE.stream().allMatch(s -> s.m_276093_(bleed)));
	}

	@Test
	void daggerHitInflictsHemophobiaAndItsRightClickCoolsDown() {
		ServerPlayer player = TestWorld.player(3320);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.BLOOD_DAGGER.get()));
		Sheep sheep = sturdySheep(3320, 64, 2);
		TestWorld.tick(20);
		player.m_5706_(sheep);
		assertTrue(sheep.m_21023_(TheMangoNewAdventModModMobEffects.HEMOPHOBIA.get()));

		TestWorld.use(player);
		// The use after the hit must put the dagger item on the player's cooldown; the message
		// gives its length as 5 s.
		assertTrue(player.m_36335_().m_41519_(TheMangoNewAdventModModItems.BLOOD_DAGGER.get()), "the crescent has a 5 s cooldown");
	}

	@Test
	void aBloodPoolReportedByTheClientHurtsHemophobicEntitiesStandingInIt() {
		ServerPlayer player = TestWorld.player(3340);
		player.m_20242_(true);
		// inPool stands exactly at the coordinates the pool message uses; aside stands 5 blocks
		// off in x with the same z.
		Sheep inPool = sturdySheep(3340.5, 64, 3.5);
		Sheep aside = sturdySheep(3345.5, 64, 3.5);
		for (Sheep sheep : List.of(inPool, aside)) {
			// Both sheep get the same block under them and the same hemophobia effect, so their
			// position is the only difference between them.
			TestWorld.level().m_7731_(BlockPos.m_274561_(sheep.m_20185_(), 63, sheep.m_20189_()), Blocks.f_50069_.m_49966_(), 3);
			sheep.m_6853_(true);
			sheep.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.HEMOPHOBIA.get(), 100, 0));
		}
		// The message is sent as if from the player's client at the inPool sheep's spot. On the
		// server side it must register the pool and hurt hemophobic entities standing in it within
		// the next 25 ticks.
		TestWorld.fromClient(player, () -> BloodPoolNetwork.sendBloodPoolCreated(3340.5, 64, 3.5, 1.0F, 200));
		TestWorld.tick(25);
		assertTrue(inPool.m_21223_() < 100.0F);
		assertEquals(100.0F, aside.m_21223_());
	}
}
