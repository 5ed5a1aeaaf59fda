/*
 * Tests the mountaineer axe climb through a server block use. playerAtWall places a stone under
 * the player and a two-block stone wall one block east, with the player facing it. click then uses
 * the main-hand item on the wall's lower block with the given face, as a click on that face would.
 * Climbing needs an axe in each hand and a side face. On success the player rises to y 65, both
 * axes take 1 damage and the use keeps running so the player stays gripping the wall.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J44: with a mountaineer axe in each hand, using one on a wall lifts the player a block and holds them there. */
class J44ClimbingAxesTest {
	/** A player on a stone block beside a two-block wall to the east. */
	private static ServerPlayer playerAtWall(int x) {
		for (BlockPos p : new BlockPos[] { new BlockPos(x, 63, 0), new BlockPos(x + 1, 64, 0), new BlockPos(x + 1, 65, 0) })
			TestWorld.level().m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		// Yaw -90 turns the player east, toward the wall.
		player.m_7678_(x + 0.5, 64, 0.5, -90, 0);
		return player;
	}

	private static InteractionResult click(ServerPlayer player, int x, Direction face) {
		BlockPos wall = new BlockPos(x + 1, 64, 0);
		// The hit point is on the wall's west side at mid-height of the lower block; only the face
		// passed in changes between cases.
		return player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND,
				new BlockHitResult(new Vec3(x + 1, 64.5, 0.5), face, wall, false));
	}

	@Test
	void twoAxesOnAWallLiftAndHoldThePlayer() {
		ServerPlayer player = playerAtWall(4400);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.MOUNTAINEER_AXE.get()));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TheMangoNewAdventModModItems.MOUNTAINEER_AXE.get()));
		// WEST is the wall face turned toward the player, the side a climb accepts.
		assertEquals(InteractionResult.SUCCESS, click(player, 4400, Direction.WEST));
		assertEquals(65.0, player.m_20186_(), 1e-6);
		assertEquals(1, player.m_21205_().m_41773_());
		assertEquals(1, player.m_21206_().m_41773_());
		// Twenty ticks later the player still holds the use and stays within 0.2 of y 65 instead
		// of falling.
		TestWorld.tick(20);
		assertTrue(player.m_6117_(), "still gripping the wall");
		assertEquals(65.0, player.m_20186_(), 0.2);
	}

	@Test
	void oneAxeOrATopFaceDoesNotClimb() {
		ServerPlayer player = playerAtWall(4420);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.MOUNTAINEER_AXE.get()));
		// With an axe in only one hand the click fails.
		assertEquals(InteractionResult.FAIL, click(player, 4420, Direction.WEST));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TheMangoNewAdventModModItems.MOUNTAINEER_AXE.get()));
		// With both axes, clicking the top face still fails; the player stays at 64 and no use is
		// active.
		assertEquals(InteractionResult.FAIL, click(player, 4420, Direction.UP));
		assertEquals(64.0, player.m_20186_(), 1e-6);
		assertFalse(player.m_6117_());
	}
}
