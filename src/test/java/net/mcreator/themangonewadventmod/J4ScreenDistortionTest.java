/*
 * Covers the screen_distortion command: arguments are parsed into packet coordinates and settings,
 * normal mode reaches only the nearby player, and a command without a mode word also reaches a
 * player 100 blocks away. Unknown orientation, shape or mode words must make the command return 0
 * and send nothing.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;
import net.mcreator.themangonewadventmod.network.ScreenDistortionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** J4: /screen_distortion sends the distortion to players in view (all of the level's players in force mode). */
class J4ScreenDistortionTest {
	@Test
	void normalModeReachesOnlyPlayersInViewAndForceModeReachesTheFarOnesToo() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer near = TestWorld.player();
		// The near player is at x 5000 and the far one at 5100, 100 blocks apart on the same z.
		near.m_6034_(5000, 80, 5000);
		ServerPlayer far = TestWorld.player();
		far.m_6034_(5100, 80, 5000);

		// Argument order is x y z, orientation, shape, strength, duration, start radius, end
		// radius, mode; 1 means success.
		assertEquals(1, server.runCommand(near, "screen_distortion 5010 81 5000 flat circle 2.5 40 1 6 normal"));
		ScreenDistortionPacket packet = TestWorld.sent(near, ScreenDistortionPacket.class).get(0);
		assertEquals(5010.5, packet.x(), "a whole x is centred on its block");
		// Unlike x, y is expected unshifted: 81 stays 81.0.
		assertEquals(81.0, packet.y());
		ScreenDistortionSettings settings = packet.settings();
		assertEquals(ScreenDistortionSettings.Orientation.FLAT, settings.orientation());
		assertEquals(ScreenDistortionSettings.Shape.CIRCLE, settings.shape());
		assertEquals(2.5F, settings.strength());
		assertEquals(40, settings.duration());
		assertEquals(1.0F, settings.startRadius());
		assertEquals(6.0F, settings.endRadius());
		assertTrue(TestWorld.sent(far, ScreenDistortionPacket.class).isEmpty());

		// Both radii and the mode word are left out; the far player still gets the packet, and the
		// radii are expected as 0.25 and 3.0.
		assertEquals(1, server.runCommand(near, "screen_distortion 5010 81 5000 vertical square 1 20"));
		// The far player got nothing from the first command, so index 0 is this command's packet.
		ScreenDistortionPacket forced = TestWorld.sent(far, ScreenDistortionPacket.class).get(0);
		assertEquals(ScreenDistortionSettings.Orientation.VERTICAL, forced.settings().orientation());
		assertEquals(ScreenDistortionSettings.Shape.SQUARE, forced.settings().shape());
		assertEquals(0.25F, forced.settings().startRadius());
		assertEquals(3.0F, forced.settings().endRadius());
	}

	@Test
	void unknownWordsFailTheCommandAndSendNothing() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer player = TestWorld.player();
		player.m_6034_(5000, 80, 5300);
		// Three commands each fail on a single bad word: orientation "sideways", shape "triangle",
		// then mode "loud".
		assertEquals(0, server.runCommand(player, "screen_distortion 5000 80 5300 sideways circle 1 20"));
		assertEquals(0, server.runCommand(player, "screen_distortion 5000 80 5300 flat triangle 1 20"));
		assertEquals(0, server.runCommand(player, "screen_distortion 5000 80 5300 flat circle 1 20 1 2 loud"));
		assertTrue(TestWorld.sent(player, ScreenDistortionPacket.class).isEmpty());
	}
}
