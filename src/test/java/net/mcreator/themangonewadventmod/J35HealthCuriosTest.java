/*
 * Tests three curios. wearing equips the item through the Curios inventory on a fresh player and
 * runs one tick. worn finds the worn stack again. The glass heart must cut max health to 14,
 * swallow a hit at full health, lose its charge, let the next hit through and recharge after
 * RECHARGE_TICKS. The necklace of undying must be used up and leave the player alive at 1 health
 * with three effects. The heal necklace must heal 1 point per 80 ticks, only up to 10.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.GlassHeartItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/** J35: health curios: the glass heart lowers max health and absorbs one hit at full health; the necklace of undying revives; the heal necklace heals up to half. */
class J35HealthCuriosTest {
	private static ServerPlayer wearing(int x, Supplier<Item> item) {
		TestWorld.floor(x, 64, 0);
		ServerPlayer player = TestWorld.player(x);
		// Equipping must succeed; the tick after it lets the worn item take effect on the player
		// before the test reads it.
		assertTrue(CuriosApi.getCuriosInventory(player).resolve().get().equip(new ItemStack(item.get())).isPresent());
		TestWorld.tick(1);
		return player;
	}

	private static ItemStack worn(ServerPlayer player, Item item) {
		// Falls back to the empty stack when the item is no longer worn, so a used-up necklace
		// reads as empty.
		return CuriosApi.getCuriosInventory(player).resolve().get().findFirstCurio(item).map(SlotResult::stack).orElse(ItemStack.f_41583_);
	}

	@Test
	void aChargedGlassHeartAbsorbsAFullHealthHitThenRecharges() {
		// A default 20 max health cut by 30% gives 20 × 0.7 = 14, and the current health must
		// match it.
		ServerPlayer player = wearing(5700, TheMangoNewAdventModModItems.GLASS_HEART);
		assertEquals(14.0F, player.m_21233_(), 0.01F, "30% less max health");
		assertEquals(14.0F, player.m_21223_(), 0.01F);
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, 5700, 64, 2);

		// A 6-point hit from the skeleton at full health must return false and leave health at 14.
		assertFalse(player.m_6469_(player.m_269291_().m_269333_(skeleton), 6.0F), "the hit is absorbed");
		assertEquals(14.0F, player.m_21223_(), 0.01F);
		assertFalse(GlassHeartItem.isCharged(worn(player, TheMangoNewAdventModModItems.GLASS_HEART.get())));
		// Cleared as in the Midas tests so the second hit is not turned away for coming too soon
		// after the first.
		player.f_19802_ = 0;
		assertTrue(player.m_6469_(player.m_269291_().m_269333_(skeleton), 6.0F), "a shattered heart absorbs nothing");

		TestWorld.tick(GlassHeartItem.RECHARGE_TICKS + 2);
		assertTrue(GlassHeartItem.isCharged(worn(player, TheMangoNewAdventModModItems.GLASS_HEART.get())));
	}

	@Test
	void theNecklaceOfUndyingIsSpentToSurviveALethalHit() {
		ServerPlayer player = wearing(5730, TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING);
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, 5730, 64, 2);
		// 100 damage is far beyond the player's health, so only the necklace can keep the player
		// alive.
		player.m_6469_(player.m_269291_().m_269333_(skeleton), 100.0F);
		assertTrue(player.m_6084_());
		assertEquals(1.0F, player.m_21223_(), 0.01F);
		assertTrue(player.m_21023_(MobEffects.f_19605_) && player.m_21023_(MobEffects.f_19617_) && player.m_21023_(MobEffects.f_19607_));
		assertTrue(worn(player, TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING.get()).m_41619_(), "spent");
	}

	@Test
	void theHealNecklaceHealsOnePointEveryFourSecondsUpToHalfHealth() {
		ServerPlayer player = wearing(5760, TheMangoNewAdventModModItems.HEAL_NECKLACE);
		player.m_36324_().m_38705_(17); // no natural regeneration
		player.m_21153_(8.0F);
		// 81 ticks cover one 80-tick, four-second period, taking health from 8 to 9. From 9.5 the
		// same period can add only 0.5, stopping at 10, which is half of 20.
		TestWorld.tick(81);
		assertEquals(9.0F, player.m_21223_(), 0.01F);
		player.m_21153_(9.5F);
		TestWorld.tick(81);
		assertEquals(10.0F, player.m_21223_(), 0.01F, "never past half");
	}
}
