/*
 * Checks one block interaction from start to finish. A rose gold axe is put in the player's main
 * hand and used on a pale oak log with axis X, through the same game-mode use-on-block call that a
 * right-click on the block's top face goes through. The test then reads the block back. It must
 * now be the stripped pale oak log, it must keep axis X, and the axe must have taken exactly one
 * point of damage.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J55: an axe used on a pale oak log strips it, keeping its axis, and wears the axe. */
class J55PaleGardenTest {
	@Test
	void axeStripsAPaleOakLogKeepingItsAxis() {
		ServerPlayer player = TestWorld.player();
		ItemStack axe = new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_AXE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		BlockPos pos = new BlockPos(5500, 64, 0);
		// The log is placed with axis X so the later axis check has a value that the stripping has
		// to carry over.
		BlockState log = ((Block) TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get()).m_49966_().m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X);
		TestWorld.level().m_7731_(pos, log, 3);
		player.f_8941_.m_7179_(player, TestWorld.level(), axe, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
		BlockState after = TestWorld.level().m_8055_(pos);
		assertSame(TheMangoNewAdventModModBlocks.STRIPPED_PALE_OAK_LOG.get(), after.m_60734_());
		assertEquals(Direction.Axis.X, after.m_61143_(BlockStateProperties.f_61365_));
		// A fresh stack starts at zero damage, so 1 means the strip wore the axe exactly once.
		assertEquals(1, axe.m_41773_());
	}
}
