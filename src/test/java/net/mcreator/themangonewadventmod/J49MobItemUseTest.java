/*
 * Checks that a mob uses held food by itself once hurt enough: a sheep at half health starts using
 * its apple within one tick and empties its hand within 40 more ticks, while a sheep at full
 * health keeps its apple.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J49: a mob holding a usable item uses it by itself (MobItemUseHandler): food is eaten once the mob is hurt enough. */
class J49MobItemUseTest {
	@Test
	void hurtMobEatsTheFoodInItsHandButAHealthyOneDoesNot() {
		Sheep healthy = TestWorld.spawn(EntityType.f_20520_, 4900.5, 64, 0.5);
		healthy.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));
		Sheep hurt = TestWorld.spawn(EntityType.f_20520_, 4905.5, 64, 0.5);
		hurt.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));
		// Half of max health is 50%, under the 60% threshold the healthy sheep is measured
		// against.
		hurt.m_21153_(hurt.m_21233_() * 0.5F);
		TestWorld.tick(1);
		assertTrue(hurt.m_6117_(), "the hurt mob starts eating");
		assertFalse(healthy.m_6117_(), "above 60% health food is kept");
		TestWorld.tick(40);
		assertTrue(hurt.m_21205_().m_41619_(), "the apple is eaten");
		assertFalse(healthy.m_21205_().m_41619_());
	}
}
