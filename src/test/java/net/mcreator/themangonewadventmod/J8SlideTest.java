/*
 * Checks the slide, driven by RollkeyMessage types sent as if from the client while the player
 * wears the sliding machine as a Curios item. A slide start lowers the hitbox to 0.9, spends one
 * stamina, pushes the player along +z and sends one SlideStateMessage. Repeated starts cost
 * nothing more, and a stop restores the height and sends a second SlideStateMessage. Without
 * update messages a slide times out, and without the machine no slide starts at all.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.RollkeyMessage;
import net.mcreator.themangonewadventmod.network.SlideStateMessage;
import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J8: holding the roll key wearing the sliding machine slides: low hitbox, momentum, stamina spent; release ends it. */
class J8SlideTest {
	/**
	 * Every message here carries forward input 1 and no strafe, so any push goes along +z for the
	 * yaw-0 player.
	 */
	private static void send(ServerPlayer player, int type) {
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new RollkeyMessage(type, 0, 1.0F, 0.0F));
	}

	@Test
	void theSlideLowersTheHitboxPushesThePlayerAndEndsOnRelease() {
		ServerPlayer player = J7RollDodgeTest.playerOnGround(6100, 6000);
		CuriosApi.getCuriosInventory(player).orElseThrow().equip(new ItemStack(TheMangoNewAdventModModItems.SLIDING_MACHINE.get()));
		// The standing height is saved to compare against after the slide ends.
		float standing = player.m_20206_();

		// A plain roll is refused while the machine is worn, so stamina stays at 3.
		J7RollDodgeTest.roll(player, 1.0F, 0.0F);
		assertEquals(3.0, TestWorld.vars(player).roll_stamina, "no roll while wearing the sliding machine");

		send(player, RollkeyMessage.TYPE_SLIDE_START);
		assertTrue(SlideMovementSystem.isSliding(player));
		assertEquals(0.9F, player.m_20206_(), 1e-6);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina);
		// Velocity along +z must reach at least 0.6 from the slide's push.
		assertTrue(player.m_20184_().f_82481_ >= 0.6);
		assertEquals(1, TestWorld.sent(player, SlideStateMessage.class).size());

		// A second start while already sliding must leave stamina at 2.
		send(player, RollkeyMessage.TYPE_SLIDE_START);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina, "holding on costs nothing more");

		send(player, RollkeyMessage.TYPE_SLIDE_STOP);
		assertFalse(SlideMovementSystem.isSliding(player));
		assertEquals(standing, player.m_20206_(), 1e-6);
		// The count is 2 because the start message sent earlier is still in the list.
		assertEquals(2, TestWorld.sent(player, SlideStateMessage.class).size());
	}

	@Test
	void aSlideWithoutInputUpdatesEndsAfterTwentyTicks() {
		ServerPlayer player = J7RollDodgeTest.playerOnGround(6150, 6000);
		CuriosApi.getCuriosInventory(player).orElseThrow().equip(new ItemStack(TheMangoNewAdventModModItems.SLIDING_MACHINE.get()));
		send(player, RollkeyMessage.TYPE_SLIDE_START);
		// The slide survives 20 ticks after the start. The update then restarts the count, so it
		// survives 20 more and ends on the 21st.
		TestWorld.tick(20);
		assertTrue(SlideMovementSystem.isSliding(player));
		send(player, RollkeyMessage.TYPE_SLIDE_UPDATE);
		TestWorld.tick(20);
		assertTrue(SlideMovementSystem.isSliding(player));
		TestWorld.tick(1);
		assertFalse(SlideMovementSystem.isSliding(player));
	}

	@Test
	void withoutTheSlidingMachineThereIsNoSlide() {
		// The same start message without the machine must neither slide nor spend stamina.
		ServerPlayer player = J7RollDodgeTest.playerOnGround(6200, 6000);
		send(player, RollkeyMessage.TYPE_SLIDE_START);
		assertFalse(SlideMovementSystem.isSliding(player));
		assertEquals(3.0, TestWorld.vars(player).roll_stamina);
	}
}
