/*
 * Loads the mod through StandInLoader and checks that the loader builds the
 * TheMangoNewAdventModMod instance, fills the Forge item and entity registries, and subscribes its
 * event classes. The other tests drive block and item use through the player's interaction calls
 * on a test floor. They cover putting an item on the test pedestal and taking it back, quenching
 * with tongs on the smithing anvil, and placing a dummy from the off hand. Each uses its own x
 * (7500, 7520, 7540) with the target two blocks along z.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J0: the host loads the mod from its @Mod class and the mod registers its content. */
class ModLoadTest {
	@Test
	void loadingConstructsTheModRegistersItsContentAndSubscribesItsHandlers() {
		MinecraftServer server = StandInLoader.load();
		assertNotNull(server);
		assertTrue(StandInLoader.modInstances().stream().anyMatch(m -> m instanceof TheMangoNewAdventModMod));
		assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(TheMangoNewAdventModMod.MODID, "tin_boomerang")));
		// assertSame rather than assertEquals: the registry must hold the very object that the
		// mod's entity entry returns.
		assertSame(TheMangoNewAdventModModEntities.KING_MANGO.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(TheMangoNewAdventModMod.MODID, "king_mango")));
		assertNotNull(TheMangoNewAdventModModItems.TIN_BOOMERANG.get());
		// ChaosForgeEvents must be among the subscribed classes by simple name and missing from
		// the skipped ones by class-name suffix.
		assertTrue(StandInLoader.subscriberClasses().stream().anyMatch(c -> c.getSimpleName().equals("ChaosForgeEvents")));
		assertTrue(StandInLoader.skippedSubscribers().stream().noneMatch(f -> f.className.endsWith("ChaosForgeEvents")));
	}

	@Test
	void anEmptyHandTakesTheItemBackFromTheTestPedestal() {
		TestWorld.floor(7500, 64, 0);
		ServerPlayer player = TestWorld.player(7500.5);
		BlockPos pedestal = new BlockPos(7500, 64, 2);
		// The pedestal is set in its default state with flag 3.
		TestWorld.level().m_7731_(pedestal, TheMangoNewAdventModModBlocks.TEST_PEDESTAL_BLOCK.get().m_49966_(), 3);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_));
		// The same click stores the diamond when the hand holds it and gives it back when the hand
		// is empty; the last check reads slot 0 of the pedestal's block entity as a Container.
		click(player, pedestal); // puts the diamond on the pedestal
		assertTrue(player.m_21205_().m_41619_());
		click(player, pedestal); // the empty hand takes it back
		assertSame(Items.f_42415_, player.m_21205_().m_41720_(), "the diamond is back in hand");
		assertTrue(((Container) TestWorld.level().m_7702_(pedestal)).m_8020_(0).m_41619_(), "and no longer on the pedestal");
	}

	@Test
	void aQuenchOnTheSmithingAnvilLeavesItsResultOnTheAnvil() {
		TestWorld.floor(7520, 64, 0);
		ServerPlayer player = TestWorld.player(7520.5);
		BlockPos anvil = new BlockPos(7520, 64, 2);
		TestWorld.level().m_7731_(anvil, TheMangoNewAdventModModBlocks.SMITHING_ANVIL.get().m_49966_(), 3);
		player.m_150109_().f_35977_ = 3; // the tongs are held from hotbar slot 3, with slot 0 empty
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.HOTTEST_IRON_HOLD_SMITHING_TONGS.get()));
		// One click with the hot tongs: the hottest iron ingot must end up in slot 0 of the
		// anvil's item handler, with none in the inventory and exactly one empty pair of smithing
		// tongs returned.
		click(player, anvil);
		ItemStack onAnvil = TestWorld.level().m_7702_(anvil).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow().getStackInSlot(0);
		assertSame(TheMangoNewAdventModModItems.HOTTEST_IRON_INGOT.get(), onAnvil.m_41720_());
		assertEquals(0, player.m_150109_().m_18947_(TheMangoNewAdventModModItems.HOTTEST_IRON_INGOT.get()));
		assertEquals(1, player.m_150109_().m_18947_(TheMangoNewAdventModModItems.SMITHING_TONGS.get()), "the empty tongs come back");
	}

	@Test
	void aDummyPlacedFromTheOffHandUsesUpTheDummy() {
		TestWorld.floor(7540, 64, 0);
		ServerPlayer player = TestWorld.player(7540.5);
		// A diamond in the main hand shows the wrong-hand case, because placing from the off hand
		// must leave it at count 1.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TheMangoNewAdventModModItems.MANGO_DUMMY_ITEM.get()));
		// The click targets the top face of the floor block at y 63 and z 2, with the hit point at
		// its center.
		BlockPos ground = new BlockPos(7540, 63, 2);
		player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21206_(), InteractionHand.OFF_HAND, new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false));
		// Entities are counted by type, so the player in the box is not included; exactly one
		// dummy must appear.
		assertEquals(1, TestWorld.level().m_6443_(Entity.class, new AABB(7530, 50, -10, 7550, 80, 10), e -> e.m_6095_() == TheMangoNewAdventModModEntities.MANGO_DFS_DUMMY.get()).size());
		assertTrue(player.m_21206_().m_41619_(), "the dummy is used up");
		assertEquals(1, player.m_21205_().m_41613_(), "the diamond in the main hand stays");
	}

	/**
	 * Always uses the main-hand stack and clicks the top face of pos at its center point.
	 */
	private static void click(ServerPlayer player, BlockPos pos) {
		player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
	}
}
