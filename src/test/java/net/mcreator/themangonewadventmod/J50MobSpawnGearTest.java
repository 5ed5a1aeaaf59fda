/*
 * Covers mob gear: every skeleton spawned is marked in persistent data as rolled, and at least one
 * of 40 wears armour, while a sheep is not marked. A silver helmet must set a positive m_20094_()
 * value on a skeleton within 10 ticks but leave it at 0 on a sheep.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J50: humanoid mobs are given random gear once when they join; undead wearing silver burn. */
class J50MobSpawnGearTest {
	@Test
	void joiningSkeletonsAreRolledOnceAndSomeGetGear() {
		List<Skeleton> skeletons = new ArrayList<>();
		// Forty skeletons 3 blocks apart from x 5000.5, so the random roll has many chances to
		// give at least one of them armour.
		for (int i = 0; i < 40; i++)
			skeletons.add(TestWorld.spawn(EntityType.f_20524_, 5000.5 + i * 3, 64, 0.5));
		int geared = 0;
		for (Skeleton s : skeletons) {
			// The mark is checked on every skeleton, whether or not it received gear.
			assertTrue(s.getPersistentData().m_128471_("MangoRandomEquipmentApplied"));
			// Only the four armour slots count; the break counts each skeleton at most once.
			for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET })
				if (!s.m_6844_(slot).m_41619_()) {
					geared++;
					break;
				}
		}
		assertTrue(geared > 0, "no skeleton got armour");
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 5000.5, 64, 6.5);
		assertFalse(sheep.getPersistentData().m_128471_("MangoRandomEquipmentApplied"), "only humanoids are rolled");
	}

	@Test
	void undeadWearingSilverBurnsOthersDoNot() {
		Skeleton skeleton = TestWorld.spawn(EntityType.f_20524_, 5000.5, 64, 12.5);
		skeleton.m_8061_(EquipmentSlot.HEAD, new ItemStack(TheMangoNewAdventModModItems.SILVER_ARMOR_HELMET.get()));
		// The sheep is 10 blocks from the skeleton, so each entity is only affected by its own
		// helmet.
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 5010.5, 64, 12.5);
		sheep.m_8061_(EquipmentSlot.HEAD, new ItemStack(TheMangoNewAdventModModItems.SILVER_ARMOR_HELMET.get()));
		TestWorld.tick(10);
		assertTrue(skeleton.m_20094_() > 0, "silver burns the undead");
		assertEquals(0, sheep.m_20094_());
	}
}
