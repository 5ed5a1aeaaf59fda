/*
 * Covers the outline rune: a colour packet received on the server writes clamped channels into the
 * rune's tag, and a use with the sword in the main hand and the rune in the off hand stores an
 * enabled flag and a packed colour on the sword. A second use while sneaking must remove the
 * enabled key.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.OutlineRuneColorPacket;
import net.mcreator.themangonewadventmod.network.OutlineRuneNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J47: the rune's colour comes from the RGB screen's packet; an off-hand rune outlines the main-hand item. */
class J47OutlineRuneTest {
	@Test
	void runeColourPacketThenRightClickOutlinesTheHeldItemAndSneakingRemovesIt() {
		ServerPlayer player = TestWorld.player();
		ItemStack rune = new ItemStack(TheMangoNewAdventModModItems.OUT_LINE_RUNE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, rune);
		// Channels are clamped to 0..255.
		OutlineRuneNetwork.CHANNEL.receiveFromClient(player, new OutlineRuneColorPacket(InteractionHand.MAIN_HAND, 300, 128, -5));
		// 300 clamps to 255 and -5 to 0, while 128 is stored as sent.
		assertEquals(255, rune.m_41783_().m_128451_("MangoRuneR"));
		assertEquals(0, rune.m_41783_().m_128451_("MangoRuneB"));

		ItemStack sword = new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_SWORD.get());
		player.m_21008_(InteractionHand.MAIN_HAND, sword);
		player.m_21008_(InteractionHand.OFF_HAND, rune);
		// The sword is in the main hand, and the rune is in the off hand for this use.
		player.f_8941_.m_6261_(player, TestWorld.level(), sword, InteractionHand.MAIN_HAND);
		assertTrue(sword.m_41783_().m_128471_("MangoOutlineEnabled"));
		// Packed as R << 16 | G << 8 | B: 255 << 16 | 128 << 8 | 0 = 0xFF8000.
		assertEquals(0xFF8000, sword.m_41783_().m_128451_("MangoOutlineColor"));

		player.m_20260_(true);
		player.f_8941_.m_6261_(player, TestWorld.level(), sword, InteractionHand.MAIN_HAND);
		player.m_20260_(false);
		// The key must be absent, not just false, after the sneaking use.
		assertFalse(sword.m_41783_().m_128441_("MangoOutlineEnabled"));
	}
}
