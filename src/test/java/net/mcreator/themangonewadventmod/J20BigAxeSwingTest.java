package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.BigAxeAttackStartPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J20: the big-axe start packet begins a timed sweep that cuts everything in the arc in front, not behind. */
class J20BigAxeSwingTest {
	@Test
	void startPacketSweepsTheArcInFrontAfterTheWindUp() {
		TestWorld.floor(2600, 64, 0);
		ServerPlayer player = TestWorld.player(2600);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.GREAT_WHIRLWIND_AXE.get()));
		// big axes are no_rapid_attack weapons: the first target's normal hit needs a full charge; the axe's
		// attack speed 0.8 (4 - 3.2) charges in 25 ticks and swings at animation speed 1: cut from tick 7 to 19
		TestWorld.tick(40);
		Sheep front = TestWorld.sturdySheep(2600, 64, 2.2);
		Sheep side = TestWorld.sturdySheep(2602, 64, 1.0);
		Sheep behind = TestWorld.sturdySheep(2600, 64, -2.2);

		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new BigAxeAttackStartPacket());
		TestWorld.tick(5);
		assertEquals(100.0F, front.m_21223_(), "no cut during the wind-up");
		assertEquals(100.0F, side.m_21223_());

		TestWorld.tick(25);
		assertTrue(front.m_21223_() < 100.0F, "the first target takes the normal hit");
		assertTrue(side.m_21223_() < 100.0F, "the arc cleaves a second target");
		assertEquals(100.0F, behind.m_21223_());
	}
}
