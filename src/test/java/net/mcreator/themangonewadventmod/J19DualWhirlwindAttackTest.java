/*
 * Checks dual-wielded whirlwind axes. The client-side sendOffhandAttack, routed to the server
 * player set as SimpleChannel's local player, hurts only a target within reach and wears the
 * off-hand axe. A main-hand attack right after makes a combo that puts the main axe on cooldown.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.WhirlwindDualAttackNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J19: with a whirlwind axe in each hand, the off-hand packet hits the target, and both hands together make a combo. */
class J19DualWhirlwindAttackTest {
	/**
	 * Clears the local player after each test, so no later test sends packets as this player.
	 */
	@AfterEach
	void noLocalPlayer() {
		SimpleChannel.setLocalPlayer(null);
	}

	@Test
	void offhandPacketHitsAndBothHandsInOneTickMakeACombo() {
		ServerPlayer player = TestWorld.player(2500);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		Sheep sheep = TestWorld.sturdySheep(2500, 64, 2);
		Sheep far = TestWorld.sturdySheep(2500, 64, 10);
		TestWorld.tick(20);
		// The local player is set only after the 20 ticks, from here on sendOffhandAttack acts for
		// this player.
		SimpleChannel.setLocalPlayer(player);

		WhirlwindDualAttackNetwork.sendOffhandAttack(far.m_19879_());
		// The sheep at z 10 is beyond reach, so it keeps all 100 health.
		assertEquals(100.0F, far.m_21223_(), "out of reach");

		WhirlwindDualAttackNetwork.sendOffhandAttack(sheep.m_19879_());
		float afterOffhand = sheep.m_21223_();
		assertTrue(afterOffhand < 100.0F, "the off-hand axe hits");
		assertEquals(1, player.m_21206_().m_41773_(), "the off-hand axe wears");

		// The main-hand attack follows the off-hand hit with no tick between, which is what makes
		// it a combo.
		player.m_5706_(sheep);
		assertTrue(sheep.m_21223_() < afterOffhand, "the main-hand hit lands too");
		assertTrue(player.m_36335_().m_41519_(player.m_21205_().m_41720_()), "a combo cools down the main axe");
	}
}
