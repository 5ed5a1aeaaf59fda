/*
 * Tests the copper gravity gloves by calling TestWorld.use on a gloved player and reading its
 * persistent data keys is_grabbing and grabbed. grabbed must match the identifier of the held
 * entity. A first use takes an entity in reach; with none there, it turns the block looked at into
 * a FallingBlockEntity. Later ticks keep the held thing in front of the player, and a second use
 * lets go and throws it so it hurts what it hits. Each test uses its own x from 3200 to 3260 so
 * their blocks and mobs never meet.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J26: right-clicking with the copper gravity gloves grabs the entity in reach, or else lifts the block looked at; it is held before the player and a second right-click throws it as a missile. */
class J26GravityGlovesTest {
	private static ServerPlayer gloved(double x) {
		ServerPlayer player = TestWorld.player(x);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.COPPER_GRAVITY_GLOVES.get()));
		return player;
	}

	@Test
	void rightClickGrabsTheEntityInReachAndHoldsItWithoutGravity() {
		ServerPlayer player = gloved(3200);
		// The sheep stands 3 blocks ahead with nothing else near, so it is the only thing the
		// gloves can grab.
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 3200, 64.5, 3);
		TestWorld.use(player);
		assertTrue(player.getPersistentData().m_128471_("is_grabbing"));
		assertEquals(sheep.m_20148_(), player.getPersistentData().m_128342_("grabbed"));
		assertTrue(sheep.m_20068_(), "held without gravity");
	}

	@Test
	void withNoEntityInReachTheBlockLookedAtIsLifted() {
		ServerPlayer player = gloved(3220);
		BlockPos pos = new BlockPos(3220, 65, 3);
		// The block goes at height 65 and z 3, in the player's line of sight. No mob is spawned,
		// so the block branch is the one taken.
		TestWorld.level().m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
		TestWorld.use(player);
		assertTrue(TestWorld.level().m_8055_(pos).m_60795_(), "the block left its place");
		// The lifted block is found as the falling-block entity within one block of its old
		// position. Its carried state must be the block placed, and its identifier must be the one
		// stored under grabbed.
		FallingBlockEntity lifted = TestWorld.level().m_45976_(FallingBlockEntity.class, new AABB(pos).m_82400_(1)).get(0);
		assertSame(Blocks.f_50069_, lifted.m_31980_().m_60734_());
		assertEquals(lifted.m_20148_(), player.getPersistentData().m_128342_("grabbed"));
	}

	@Test
	void aGrabbedMobIsHeldBeforeThePlayerAndThrownIntoAnotherMobHurtsIt() {
		ServerPlayer player = gloved(3240);
		Sheep grabbed = TestWorld.spawn(EntityType.f_20520_, 3240, 64.5, 3);
		// The target stands 12 blocks along z at x 3243, the x the player moves to, so a throw
		// from the new spot heads straight at it.
		Sheep target = TestWorld.sturdySheep(3243, 64.5, 12);
		target.m_20242_(true);
		TestWorld.use(player);

		// After two ticks the held mob's x must equal the player's new x and its z must stay near
		// 3. So each tick the holder puts the mob a fixed distance in front of wherever the player
		// now is.
		player.m_6034_(3243, 64, 0); // the player walks away; the mob goes with it
		TestWorld.tick(2);
		assertEquals(3243, grabbed.m_20185_(), 0.01);
		assertEquals(3, grabbed.m_20189_(), 0.5);

		TestWorld.use(player);
		assertFalse(player.getPersistentData().m_128471_("is_grabbing"), "let go");
		TestWorld.tick(10);
		assertTrue(target.m_21223_() < 100.0F, "hit by the thrown mob");
		// The is_projectile flag must be gone after the hit, so the thrown mob counts as a missile
		// only until it first strikes.
		assertFalse(grabbed.getPersistentData().m_128471_("is_projectile"), "a missile until its first hit");
	}

	@Test
	void aLiftedBlockIsHeldAndThrownIntoAMobHurtsIt() {
		ServerPlayer player = gloved(3260);
		BlockPos pos = new BlockPos(3260, 65, 3);
		TestWorld.level().m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
		Sheep target = TestWorld.sturdySheep(3260, 64, 9);
		target.m_20242_(true);
		TestWorld.use(player);
		// Twenty ticks would let a plain falling block land. The held one must still be present,
		// so holding keeps it from settling.
		TestWorld.tick(20);
		FallingBlockEntity held = TestWorld.level().m_45976_(FallingBlockEntity.class, new AABB(pos).m_82400_(1)).get(0);
		assertFalse(held.m_213877_(), "held in the air, not set down");

		TestWorld.use(player);
		TestWorld.tick(5);
		assertTrue(target.m_21223_() < 100.0F, "hit by the thrown block");
	}
}
