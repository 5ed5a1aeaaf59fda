/*
 * Checks two wands by calling the server-side click handler directly with hand-built block hits,
 * on a stone floor that each test lays at its own x (4500, 4540, 4580) so that the one-block
 * search boxes around targets never overlap. The physical wand test expects the clicked stone to
 * leave its position as a single TestBlockEntity that moves within three ticks. The command wand
 * test needs two clicks in order, one on the source block and one on a floor block, and then 200
 * ticks for the rolling entity to travel. The last test picks up a thrown block and places it with
 * the full two-hand click sequence.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.mcreator.themangonewadventmod.entity.TestBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J45: the wands turn a clicked block into a moving entity (thrown, or rolling to a chosen spot). */
class J45BlockWandsTest {
	/**
	 * Always uses the main-hand item and MAIN_HAND with a hit on the UP face of pos, and returns
	 * the result so tests can assert CONSUME.
	 */
	private static InteractionResult click(ServerPlayer player, BlockPos pos) {
		return player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
	}

	/** One right-click on a block: the client sends the main hand, and as that passes, the off hand too. */
	private static void clickWithMainThenOffHand(ServerPlayer player, BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
		// The off hand is tried only when the main-hand result's m_19077_() is false, so both wand
		// paths must behave correctly when a click reaches them twice.
		if (!player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND, hit).m_19077_())
			player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21206_(), InteractionHand.OFF_HAND, hit);
	}

	/**
	 * Covers x-2..x+8 by z -2..2 at y 63 (11 by 5 = 55 blocks), so for x = 4540 the floor target
	 * at 4546 still lies on laid stone, and the player stands at (x+0.5, 64, 0.5) on top of it.
	 */
	private static ServerPlayer playerOnFloor(int x) {
		for (int dx = -2; dx <= 8; dx++)
			for (int dz = -2; dz <= 2; dz++)
				TestWorld.level().m_7731_(new BlockPos(x + dx, 63, dz), Blocks.f_50069_.m_49966_(), 3);
		ServerPlayer player = TestWorld.player();
		player.m_7678_(x + 0.5, 64, 0.5, -90, 0);
		return player;
	}

	@Test
	void physicalWandThrowsTheClickedBlockAsAnEntity() {
		ServerPlayer player = playerOnFloor(4500);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PHYSICAL_WAND.get()));
		BlockPos target = new BlockPos(4502, 64, 0);
		// The target sits two blocks from the player on top of the floor, so it is a block the
		// player could stand beside and click.
		TestWorld.level().m_7731_(target, Blocks.f_50069_.m_49966_(), 3);
		click(player, target);
		assertTrue(TestWorld.level().m_8055_(target).m_60795_());
		// The search box is the target's block box grown by 1, and finding exactly one entity
		// rules out the wand spawning duplicates.
		List<TestBlockEntity> thrown = TestWorld.level().m_6443_(TestBlockEntity.class, new AABB(target).m_82400_(1), e -> true);
		assertEquals(1, thrown.size());
		assertEquals(ForgeRegistries.BLOCKS.getKey(Blocks.f_50069_).toString(), thrown.get(0).getBlockId());
		Vec3 start = thrown.get(0).m_20182_();
		TestWorld.tick(3);
		// The start position is read before ticking; three ticks must move the entity by more than
		// 0.5 as measured by m_82557_.
		assertTrue(thrown.get(0).m_20182_().m_82557_(start) > 0.5, "the block flies");
	}

	@Test
	void commandWandLiftsABlockAndSendsItToTheChosenSpot() {
		ServerPlayer player = playerOnFloor(4540);
		ItemStack wand = new ItemStack(TheMangoNewAdventModModItems.BLOCK_COMMAND_WAND.get());
		player.m_21008_(InteractionHand.MAIN_HAND, wand);
		BlockPos source = new BlockPos(4542, 64, 0);
		TestWorld.level().m_7731_(source, Blocks.f_50069_.m_49966_(), 3);
		// The first click must return CONSUME and swap the stone for one RollingBlockEntity
		// carrying the same block.
		assertEquals(InteractionResult.CONSUME, click(player, source));
		assertTrue(TestWorld.level().m_8055_(source).m_60795_());
		List<RollingBlockEntity> rolling = TestWorld.level().m_6443_(RollingBlockEntity.class, new AABB(source).m_82400_(1), e -> true);
		assertEquals(1, rolling.size());
		assertSame(Blocks.f_50069_, rolling.get(0).getBlockState().m_60734_());
		// Four blocks east of the source; the rolling target is expected one above this floor
		// block, at (4546, 64, 0).
		BlockPos floor = new BlockPos(4546, 63, 0);
		assertEquals(InteractionResult.CONSUME, click(player, floor));
		assertEquals(floor.m_7494_(), rolling.get(0).getTargetPos());
		assertTrue(rolling.get(0).isMoving());
		// Besides setting the target, the second click must leave no RollingBlockEntityUUID key in
		// the wand's tag.
		assertFalse(wand.m_41784_().m_128403_("RollingBlockEntityUUID"), "the binding is used up");
		TestWorld.tick(200);
		// 200 ticks is the time allowed for a four-block trip, and arrival means a measure of
		// under 2.0 from the target block.
		assertTrue(rolling.get(0).m_20182_().m_82557_(Vec3.m_82512_(floor.m_7494_())) < 2.0, "arrived: " + rolling.get(0).m_20182_());
	}

	@Test
	void placingTheCarriedBlockLeavesTheClickedBlockInPlace() {
		ServerPlayer player = playerOnFloor(4580);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PHYSICAL_WAND.get()));
		BlockPos lifted = new BlockPos(4582, 64, 0);
		TestWorld.level().m_7731_(lifted, Blocks.f_50069_.m_49966_(), 3);
		// The two-hand sequence is used here too, so the throw happens exactly as a real
		// right-click would trigger it.
		clickWithMainThenOffHand(player, lifted);
		List<TestBlockEntity> thrown = TestWorld.level().m_6443_(TestBlockEntity.class, new AABB(lifted).m_82400_(1), e -> true);
		assertEquals(1, thrown.size());
		player.m_36157_(thrown.get(0), InteractionHand.MAIN_HAND); // picks it up
		assertTrue(thrown.get(0).isCarried());

		// The floor block beside the player; placing on its UP face puts the carried block at
		// (4581, 64, 0).
		BlockPos floor = new BlockPos(4581, 63, 0);
		clickWithMainThenOffHand(player, floor);
		assertTrue(TestWorld.level().m_8055_(floor.m_7494_()).m_60713_(Blocks.f_50069_), "the carried block is placed on the clicked face");
		assertTrue(TestWorld.level().m_8055_(floor).m_60713_(Blocks.f_50069_), "the clicked block stays");
	}
}
