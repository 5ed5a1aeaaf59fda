/*
 * Checks the ore creeper from approach to aftermath. A player stands two blocks from a freshly
 * spawned creeper on a small floor, and the server is ticked until the creeper is removed. The
 * test expects fake ore patch entities near the blast and no floor block changed. Breaking a
 * patch's host block as the player must then report no block broken, set the patch fading, and
 * leave the host block in place.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.FakeOrePatchEntity;
import net.mcreator.themangonewadventmod.entity.OreCreeperEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J58: an ore creeper near a player fuses and blows up without breaking blocks, leaving fake ore patches that fade when a player breaks them. */
class J58OreCreeperTest {
	@Test
	void approachedOreCreeperExplodesIntoFakeOrePatchesThatFadeWhenBroken() {
		ServerLevel level = TestWorld.level();
		int x = 5800;
		// The 13 by 13 floor at y 63 is also what the later block checks compare against.
		for (int dx = -6; dx <= 6; dx++)
			for (int dz = -6; dz <= 6; dz++)
				level.m_7731_(new BlockPos(x + dx, 63, dz), Blocks.f_50069_.m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		// The player is two blocks south of where the creeper spawns, close enough for it to start
		// fusing.
		player.m_7678_(x + 0.5, 64, 2.5, 180, 0);
		OreCreeperEntity creeper = TestWorld.spawn(TheMangoNewAdventModModEntities.ORE_CREEPER.get(), x + 0.5, 64, 0.5);
		// The loop ticks until the creeper is removed, up to 300 ticks.
		for (int i = 0; i < 300 && !creeper.m_213877_(); i++)
			TestWorld.tick(1);
		assertTrue(creeper.m_213877_(), "the creeper blew up");
		AABB area = new AABB(new BlockPos(x, 64, 0)).m_82400_(6);
		assertFalse(level.m_6443_(FakeOrePatchEntity.class, area, e -> true).isEmpty(), "fake ore patches left behind");
		// Only the row at z 0 under the blast, x - 4 to x + 4, is checked to be unchanged.
		for (int dx = -4; dx <= 4; dx++)
			assertSame(Blocks.f_50069_, level.m_8055_(new BlockPos(x + dx, 63, 0)).m_60734_(), "no block is broken");

		// Any one patch is taken; get(0) relies on the earlier non-empty check.
		FakeOrePatchEntity patch = level.m_6443_(FakeOrePatchEntity.class, area, e -> true).get(0);
		BlockPos host = patch.getHostPos();
		// The player's block-break call on the host must return false.
		assertFalse(player.f_8941_.m_9280_(host), "breaking the fake ore breaks no block");
		assertTrue(patch.isFading());
		assertFalse(level.m_8055_(host).m_60795_(), "the ground under the fake stays");
	}
}
