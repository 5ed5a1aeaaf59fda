/*
 * Tests the extreme hunger effect on a player on a test floor. While the effect runs, food drains
 * at a pace set by the amplifier. At zero food a warning period passes; then a body stage is
 * stored in persistent data, max health drops, food refills and the off hand stops taking items.
 * The stage and lower max health must survive the End-exit respawn, and hits on a mob feed the
 * attacker.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.event.ExtremeHungerBodyEvents;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J31: extreme hunger drains food, takes a body part (and max health, then the off hand) after starving, and hits on mobs feed. */
class J31ExtremeHungerTest {
	/**
	 * Lays a floor at x, places the player there and gives 10000 ticks of extreme hunger at the
	 * given amplifier, far longer than any test runs.
	 */
	private static ServerPlayer hungryPlayer(int x, int amplifier) {
		TestWorld.floor(x, 64, 0);
		ServerPlayer player = TestWorld.player(x);
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.EXTREME_HUNGER.get(), 10000, amplifier));
		return player;
	}

	@Test
	void foodDrainsThenStarvingTakesABodyPartAndTheOffHandAndRefillsFood() {
		ServerPlayer player = hungryPlayer(5300, 4); // amplifier 4: one food every 20 ticks
		player.m_36324_().m_38705_(10);
		// 41 ticks hold two drains at one per 20 ticks, so food goes from 10 to 8.
		TestWorld.tick(41);
		assertEquals(8, player.m_36324_().m_38702_());

		player.m_36324_().m_38705_(0);
		// After 79 ticks of starving the stage is still 0; two more make 81, past the 80-tick
		// warning, and stage 1 is set.
		TestWorld.tick(79);
		assertEquals(0, player.getPersistentData().m_128451_(ExtremeHungerBodyEvents.BODY_STAGE_KEY), "warned for 80 ticks first");
		TestWorld.tick(2);
		assertEquals(1, player.getPersistentData().m_128451_(ExtremeHungerBodyEvents.BODY_STAGE_KEY));
		assertEquals(20, player.m_36324_().m_38702_(), "food refilled after losing a part");
		// 20 less 4 for the lost part.
		assertEquals(16.0F, player.m_21233_(), 0.01F, "4 max health less");

		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));
		// A swap request is sent as a client packet; afterwards the off hand must still be empty,
		// so the swap is refused and does not move the item there.
		player.connection.m_7502_(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND, BlockPos.f_121853_, Direction.DOWN));
		assertTrue(player.m_21206_().m_41619_(), "nothing goes to the lost off hand");

		ServerPlayer back = TestWorld.server().m_6846_().m_11236_(player, true); // through the End's exit portal
		assertEquals(1, back.getPersistentData().m_128451_(ExtremeHungerBodyEvents.BODY_STAGE_KEY), "the part stays lost");
		assertEquals(16.0F, back.m_21233_(), 0.01F);
	}

	@Test
	void everyFourthHitOnAMobFeedsOnePoint() {
		ServerPlayer player = hungryPlayer(5330, 0);
		player.m_36324_().m_38705_(5);
		Mob warden = TestWorld.spawn(EntityType.f_217015_, 5330, 64, 1.5);
		// Four 1-point hits, with f_19802_ zeroed before each so all four land as separate hits;
		// the fourth raises food from 5 to 6.
		for (int i = 0; i < 4; i++) {
			warden.f_19802_ = 0;
			warden.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
		}
		assertEquals(6, player.m_36324_().m_38702_());
	}
}
