/*
 * Fishes with the bone rod and checks what comes up. fish builds a stone block with an
 * 8-block-long, 3-deep pool east of it and casts into the pool. It ticks until the hook reports a
 * bite or 800 ticks pass, then reels in. After asserting an experience orb appeared, it returns
 * every item entity in a box around the pool. The test accepts only the listed vanilla items or
 * items in the mod's namespace, then repeats with the rod in the off hand.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J42: the bone rod's catch comes from the mod's bone_fishing table (BoneFishingEventHandler), with XP. */
class J42FishingVariantsTest {
	/**
	 * Vanilla items allowed in the catch; anything else must carry the mod's namespace.
	 */
	private static final Set<String> VANILLA_BONE_LOOT = Set.of("minecraft:bone", "minecraft:bone_meal", "minecraft:skeleton_skull");

	/** Casts from a stone block into a pool beside it, waits for a bite, reels in; answers what was caught. */
	private static List<ItemEntity> fish(ServerPlayer player, InteractionHand hand, int x) {
		TestWorld.level().m_7731_(new BlockPos(x, 63, 0), Blocks.f_50069_.m_49966_(), 3);
		for (int dx = 1; dx <= 8; dx++)
			for (int y = 61; y <= 63; y++)
				TestWorld.level().m_7731_(new BlockPos(x + dx, y, 0), Blocks.f_49990_.m_49966_(), 3);
		// Yaw -90 faces east toward the pool and pitch 45 looks down, so the cast lands in the
		// water.
		player.m_7678_(x + 0.5, 64, 0.5, -90, 45);
		player.f_8941_.m_6261_(player, TestWorld.level(), player.m_21120_(hand), hand);
		FishingHook hook = player.fishing;
		assertNotNull(hook);
		// Ticks until standInNibble turns nonzero, capped at 800 ticks so a missing bite fails the
		// next assertion instead of looping forever.
		for (int i = 0; i < 800 && hook.standInNibble() == 0; i++)
			TestWorld.tick(1);
		assertTrue(hook.standInNibble() > 0, "no bite");
		// Using the rod a second time reels in; the hook must be removed and the player's fishing
		// field cleared.
		player.f_8941_.m_6261_(player, TestWorld.level(), player.m_21120_(hand), hand);
		assertTrue(hook.m_213877_());
		assertNull(player.fishing);
		// The box spans x-1 to x+10 and y 55 to 75 so it covers the stone, the pool and anything
		// pulled toward the player.
		assertFalse(TestWorld.level().m_6443_(ExperienceOrb.class, new AABB(x - 1, 55, -3, x + 10, 75, 3), e -> true).isEmpty());
		return TestWorld.level().m_6443_(ItemEntity.class, new AABB(x - 1, 55, -3, x + 10, 75, 3), e -> true);
	}

	@Test
	void boneRodCatchesFromTheBoneFishingTable() {
		ServerPlayer player = TestWorld.player();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.BONE_FISHING_ROD.get()));
		List<ItemEntity> caught = fish(player, InteractionHand.MAIN_HAND, 4200);
		assertFalse(caught.isEmpty());
		for (ItemEntity item : caught) {
			// Registry key as a string, for example minecraft:bone, checked against the set or the
			// mod prefix.
			String id = ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()).toString();
			assertTrue(VANILLA_BONE_LOOT.contains(id) || id.startsWith("the_mango_new_advent_mod:"), id);
		}
		// The rod in the off hand counts too when the main hand holds no bone rod.
		ServerPlayer other = TestWorld.player();
		// A different x, 4220, keeps the second pool and its catch apart from the first.
		other.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TheMangoNewAdventModModItems.BONE_FISHING_ROD.get()));
		assertFalse(fish(other, InteractionHand.OFF_HAND, 4220).isEmpty());
	}
}
