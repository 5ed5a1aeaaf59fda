/*
 * Feeds WhipSwingPacket straight into the mod's packet handler as if it came from the player's
 * client. It then counts WhipEntity instances in a box around x 3100 and checks sheep health along
 * the z axis. Two swings back to back test the cooldown, five ticks let the whip strike, and ten
 * more show it has despawned.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.WhipEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.WhipSwingPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J25: a whip swing message from a player reaches the server, which sends out a whip that strikes along the look line. */
class J25WhipTest {
	private static Sheep sturdySheep(double x, double z) {
		Sheep sheep = TestWorld.sturdySheep(x, 64, z);
		sheep.m_20242_(true);
		return sheep;
	}

	/**
	 * Counts whips in a box 40 blocks wide in x and z and 50 tall, centred on the player's x. It
	 * is wide enough to catch the whip wherever it travels in this test.
	 */
	private static int whips() {
		return TestWorld.level().m_45976_(WhipEntity.class, new AABB(3080, 40, -20, 3120, 90, 20)).size();
	}

	@Test
	void swingMessageSendsAWhipThatStrikesAlongTheLookLineOncePerCooldown() {
		ServerPlayer player = TestWorld.player(3100);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.MANGO_WHIP.get()));
		// Sheep at z 5, z -5 and z 12 cover three cases: ahead inside the reach, behind, and ahead
		// past the 6-block reach. Each starts at the 100 health the checks compare against.
		Sheep ahead = sturdySheep(3100, 5);
		Sheep behind = sturdySheep(3100, -5);
		Sheep beyond = sturdySheep(3100, 12);

		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new WhipSwingPacket());
		assertEquals(1, whips());
		assertEquals(1, player.m_21205_().m_41773_(), "a swing costs durability");
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new WhipSwingPacket());
		assertEquals(1, whips(), "no second whip during the cooldown");

		TestWorld.tick(5);
		assertTrue(ahead.m_21223_() < 100.0F, "struck 5 blocks ahead");
		assertEquals(100.0F, behind.m_21223_());
		assertEquals(100.0F, beyond.m_21223_(), "beyond the 6-block reach");
		TestWorld.tick(10);
		assertEquals(0, whips(), "the whip is gone after its lifespan");
	}
}
