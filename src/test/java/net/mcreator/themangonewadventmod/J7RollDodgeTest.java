/*
 * Checks the roll dodge, started by a RollkeyMessage that the test feeds through the packet
 * handler as if it came from the player's client. Stamina lives in the player's PlayerVariables.
 * playerOnGround puts a player, marked as on the ground and facing +z, on a single block. Each
 * test then sends rolls and reads stamina, the rolling effect, velocity and sync messages to pin
 * down when a roll is refused and how fast stamina comes back.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.RollkeyMessage;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PlayerVariablesSyncMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** J7: the roll key (RollkeyMessage) spends stamina, dashes the player along its input and gives the rolling effect. */
class J7RollDodgeTest {
	/**
	 * One block at y 79 gives the player at y 80 something to stand on, yaw 0 makes forward point
	 * along +z, and m_6853_(true) marks it as on the ground without waiting for a tick.
	 */
	static ServerPlayer playerOnGround(int x, int z) {
		TestWorld.level().m_7731_(new BlockPos(x, 79, z), Blocks.f_50069_.m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		player.m_6034_(x + 0.5, 80, z + 0.5);
		player.m_146922_(0.0F);
		player.m_6853_(true);
		return player;
	}

	static void roll(ServerPlayer player, float forward, float strafe) {
		// The second constructor argument is always 0 here; forward and strafe are the movement
		// input the roll follows.
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new RollkeyMessage(RollkeyMessage.TYPE_ROLL, 0, forward, strafe));
	}

	@Test
	void aRollSpendsStaminaDashesAlongTheInputAndBlocksAnotherRollWhileRolling() {
		ServerPlayer player = playerOnGround(6000, 6000);
		MobEffect rolling = TheMangoNewAdventModModMobEffects.ROLLING.get();
		// A new player starts at 3 stamina, the most it ever gets back to.
		assertEquals(3.0, TestWorld.vars(player).roll_stamina);

		roll(player, 1.0F, 0.0F);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina);
		assertTrue(player.m_21023_(rolling));
		assertTrue(player.m_20184_().f_82481_ > 0.3, "yaw 0: forward is +z");
		assertEquals(0.0, player.m_20184_().f_82479_, 1e-6);
		// Spending stamina must send the player's variables to its client.
		assertFalse(TestWorld.sent(player, PlayerVariablesSyncMessage.class).isEmpty());

		roll(player, 1.0F, 0.0F);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina, "no roll while rolling");

		// The rolling effect is cleared so that only being in the air can be what refuses this
		// roll.
		player.m_21195_(rolling);
		player.m_6853_(false);
		roll(player, 1.0F, 0.0F);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina, "no roll in the air");

		player.m_6853_(true);
		// Stamina set to zero with the player back on the ground leaves missing stamina as the
		// only reason to refuse.
		TestWorld.vars(player).roll_stamina = 0;
		roll(player, 1.0F, 0.0F);
		assertFalse(player.m_21023_(rolling), "no roll without stamina");
	}

	@Test
	void spentStaminaComesBackOnePointEveryTwentyTicksAfterAFortyTickWait() {
		ServerPlayer player = playerOnGround(6050, 6000);
		// Extra blocks along +z keep ground under the player if the roll moves it.
		for (int dz = 1; dz < 40; dz++)
			TestWorld.level().m_7731_(new BlockPos(6050, 79, 6000 + dz), Blocks.f_50069_.m_49966_(), 3);
		roll(player, 0.0F, 0.0F);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina);
		// After the roll, stamina waits 40 ticks and then gains one point after 20 more, so it is
		// still 2 at tick 59 and 3 at tick 60.
		TestWorld.tick(59);
		assertEquals(2.0, TestWorld.vars(player).roll_stamina);
		TestWorld.tick(1);
		assertEquals(3.0, TestWorld.vars(player).roll_stamina);
		// Forty more ticks would be two more refills, but stamina stays capped at 3.
		TestWorld.tick(40);
		assertEquals(3.0, TestWorld.vars(player).roll_stamina, "never over the maximum");
	}
}
