/*
 * Drives the medi gun through TestWorld. Each test puts a gun stack in a medic's main hand, spawns
 * a sheep three blocks ahead with its health set to 10, starts use and runs ticks. It then reads
 * the same stack's energy and uber charge through MangoMediGunItem's static accessors. The tests
 * sit at x 3000 and 3020 so their entities stay apart in the shared level.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.MangoMediGunItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J24: holding use with the medi gun at a hurt ally heals it, spends energy and builds uber; a full uber while sneaking gives both `uber_charge`. */
class J24MediGunTest {
	/**
	 * Takes the gun stack from the caller, so the test keeps the same reference and can read the
	 * stack's energy and charge after the ticks.
	 */
	private static ServerPlayer medic(double x, ItemStack gun) {
		ServerPlayer player = TestWorld.player(x);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, gun);
		return player;
	}

	private static Sheep hurtAlly(double x) {
		// z 3 puts the sheep in front of a medic spawned at the same x. The attribute is raised to
		// 40 and the health set to 10, which leaves room for healing to show as a rise above 10.
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, x, 64.5, 3);
		sheep.m_20242_(true);
		sheep.m_21051_(Attributes.f_22276_).m_22100_(40.0);
		sheep.m_21153_(10.0F);
		return sheep;
	}

	@Test
	void beamHealsAHurtAllySpendsEnergyAndBuildsUber() {
		ItemStack gun = new ItemStack(TheMangoNewAdventModModItems.MANGO_MEDI_GUN.get());
		ServerPlayer medic = medic(3000, gun);
		Sheep ally = hurtAlly(3000);
		TestWorld.use(medic);
		TestWorld.tick(40);
		assertTrue(ally.m_21223_() > 10.0F, "healed");
		assertTrue(MangoMediGunItem.getEnergy(gun) < MangoMediGunItem.MAX_ENERGY);
		assertTrue(MangoMediGunItem.getUberChargeTicks(gun) > 0);
	}

	@Test
	void aFullUberWhileSneakingChargesHealerAndTarget() {
		ItemStack gun = new ItemStack(TheMangoNewAdventModModItems.MANGO_MEDI_GUN.get());
		// The charge is set to the maximum before the medic gets the stack, so the sneaking use
		// can start an uber at once instead of waiting on healing time.
		MangoMediGunItem.setUberChargeTicks(gun, MangoMediGunItem.UBER_MAX_CHARGE_TICKS); // 40 s of healing done
		ServerPlayer medic = medic(3020, gun);
		Sheep ally = hurtAlly(3020);
		medic.m_20260_(true);
		TestWorld.use(medic);
		TestWorld.tick(20);
		assertTrue(medic.m_21023_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get()));
		assertTrue(ally.m_21023_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get()));
		// After 20 ticks the charge must read 0, so starting the uber uses up the stored ticks,
		// and beaming during the uber adds none back.
		assertEquals(0, MangoMediGunItem.getUberChargeTicks(gun), "the charge is spent and does not build during the uber");
	}
}
