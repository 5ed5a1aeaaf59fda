/*
 * Exercises the copper golem, the copper chest and the copper lighter on the shared test level,
 * each test at its own x coordinate so their blocks and entities stay apart. A golem is woken by
 * an empty-hand interact from a new test player. awakeGolemBesideACopperChest builds a floor, a
 * copper chest holding a given stack one block east, and a woken golem. The transfer tests then
 * tick the server one tick at a time until the expected item turns up or a tick cap runs out.
 * Writing and reading a CompoundTag is used both to force a golem into a state and to check that
 * the state survives a save.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * J56: the copper golem wakes on an empty-hand click, takes items out of copper chests, shows what it carries and puts it into
 * vanilla chests, oxidizes until it freezes, and an axe scrapes it back to work; a copper lighter beside a redstone block lights
 * oxidation fire above it, and so does flint and steel used on it.
 */
class J56CopperSetTest {
	@Test
	void golemActivatesThenAFullyOxidizedOneFreezesAndAnAxeRevivesIt() {
		ServerPlayer player = TestWorld.player();
		CopperGolemEntity golem = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5600.5, 64, 0.5);
		// A freshly spawned golem starts asleep, so the interact that follows is what wakes it.
		assertFalse(golem.isActivated());
		player.m_36157_(golem, InteractionHand.MAIN_HAND);
		assertTrue(golem.isActivated());
		// The AI check passes only if the wake-up finishes within these 60 ticks; a longer wake-up
		// would need a longer wait here.
		TestWorld.tick(60);
		assertFalse(golem.m_21525_(), "AI runs after the wake-up animation");

		// The golem is saved, its OxidationLevel set to 3 and Activated set to true, then loaded
		// again, so the test gets an awake golem at the level treated as fully oxidized without
		// waiting for it to oxidize.
		CopperGolemEntity old = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5610.5, 64, 0.5);
		CompoundTag saved = new CompoundTag();
		old.m_20240_(saved);
		saved.m_128405_("OxidationLevel", 3);
		saved.m_128379_("Activated", true);
		old.m_20258_(saved);
		// The freeze does not happen at load, so the loop ticks until it does, giving up after
		// 3000 ticks so a golem that never freezes fails the assertion instead of hanging.
		for (int i = 0; i < 3000 && !old.isOxidizedStopped(); i++)
			TestWorld.tick(1);
		assertTrue(old.isOxidizedStopped(), "a fully oxidized golem freezes");
		assertTrue(old.m_21525_());
		// getTexture must return exactly this string, so renaming that texture breaks the test.
		assertEquals("copper_golem_oxidized_stopped_working", old.getTexture());

		ItemStack axe = new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_AXE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		// The same interact that woke the golem, now made with the axe in hand, must unfreeze it,
		// turn its AI back on and cost the axe one point of damage.
		player.m_36157_(old, InteractionHand.MAIN_HAND);
		assertFalse(old.isOxidizedStopped());
		assertFalse(old.m_21525_());
		assertEquals(1, axe.m_41773_());
	}

	/**
	 * Looks a vanilla block up by its id in Forge's block registry and returns whatever the
	 * registry hands back.
	 */
	private static Block vanilla(String id) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
	}

	/** A golem woken on a floor at x, 64, 0 beside a copper chest (at x + 1) holding the stack. */
	private static CopperGolemEntity awakeGolemBesideACopperChest(int x, ItemStack stack) {
		ServerLevel level = TestWorld.level();
		// The floor's top is at y 64, so the chest and the golem below both stand at y 64 on it.
		TestWorld.floor(x, 64, 0);
		BlockPos chestPos = new BlockPos(x + 1, 64, 0);
		// The chest goes one block east of the golem and its stack goes into slot 0, the slot the
		// tests read back.
		level.m_7731_(chestPos, ((Block) TheMangoNewAdventModModBlocks.COPPER_CHEST.get()).m_49966_(), 3);
		((CopperChestBlockEntity) level.m_7702_(chestPos)).m_6836_(0, stack);
		// x + 0.5 and 0.5 put the golem in the centre of the floor's middle block.
		CopperGolemEntity golem = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), x + 0.5, 64, 0.5);
		// TestWorld.player() gives a new player with nothing in hand, so this interact is the
		// empty-hand click that wakes the golem.
		TestWorld.player().m_36157_(golem, InteractionHand.MAIN_HAND);
		return golem;
	}

	@Test
	void awakeGolemCarriesAnItemFromACopperChestIntoAVanillaChest() {
		awakeGolemBesideACopperChest(5750, new ItemStack(Items.f_42412_, 5));
		// The vanilla chest at 5747, 64, 2 is three blocks west and two south of the golem, still
		// on the 9x9 floor that spans x 5746 to 5754 and z -4 to 4.
		BlockPos vanillaPos = new BlockPos(5747, 64, 2);
		TestWorld.level().m_7731_(vanillaPos, vanilla("minecraft:chest").m_49966_(), 3);
		Container vanillaChest = (Container) TestWorld.level().m_7702_(vanillaPos);
		// The loop ends once the vanilla chest holds anything at all, or after 1000 ticks.
		for (int i = 0; i < 1000 && vanillaChest.m_7983_(); i++)
			TestWorld.tick(1);
		// Only slot 0 is read, so an item put into any other slot fails this assertion.
		assertSame(Items.f_42412_, vanillaChest.m_8020_(0).m_41720_(), "the golem puts what it took into the vanilla chest");
	}

	@Test
	void aCopperLighterBesideARedstoneBlockLightsOxidationFireAboveItUntilThePowerGoes() {
		ServerLevel level = TestWorld.level();
		Block lighter = TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get();
		// Two lighters ten blocks apart: one gets a redstone block as its east neighbour, the
		// other the floor block, which is solid but gives no power, so the two differ only in
		// power.
		BlockPos powered = new BlockPos(5700, 64, 0);
		BlockPos unpowered = new BlockPos(5710, 64, 0);
		level.m_7731_(powered, lighter.m_49966_(), 3);
		level.m_7731_(unpowered, lighter.m_49966_(), 3);
		level.m_7731_(powered.m_121945_(Direction.EAST), vanilla("minecraft:redstone_block").m_49966_(), 3);
		level.m_7731_(unpowered.m_121945_(Direction.EAST), Blocks.f_50069_.m_49966_(), 3);
		// Both checks run with no tick after the blocks are set, so the fire has to appear as a
		// direct reaction to the neighbour being placed.
		assertTrue(level.m_8055_(powered.m_7494_()).m_60713_(TheMangoNewAdventModModBlocks.OXIDATION_FIRE.get()));
		assertTrue(level.m_8055_(unpowered.m_7494_()).m_60795_(), "no powered neighbour, no fire");
		// Removing the redstone block is likewise checked without ticking, so putting the fire out
		// must also happen on the neighbour change.
		level.m_7471_(powered.m_121945_(Direction.EAST), false);
		assertTrue(level.m_8055_(powered.m_7494_()).m_60795_(), "losing power puts the fire out");
	}

	@Test
	void flintAndSteelOnACopperLighterLightsOxidationFire() {
		ServerLevel level = TestWorld.level();
		BlockPos lighter = new BlockPos(6750, 64, 0);
		level.m_7731_(lighter, TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get().m_49966_(), 3);
		// The player stands two blocks east of the lighter's centre, close enough to use an item
		// on it.
		ServerPlayer player = TestWorld.player(6752.5);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
		// Flint and steel is used on the lighter's top face, through the same call a right-click
		// takes.
		player.f_8941_.m_7179_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(lighter), Direction.UP, lighter, false));
		assertTrue(level.m_8055_(lighter.m_7494_()).m_60713_(TheMangoNewAdventModModBlocks.OXIDATION_FIRE.get()));
	}

	@Test
	void awakeGolemTakesAnItemOutOfANearbyCopperChest() {
		CopperGolemEntity golem = awakeGolemBesideACopperChest(5650, new ItemStack(Items.f_42410_, 3));
		CopperChestBlockEntity chest = (CopperChestBlockEntity) TestWorld.level().m_7702_(new BlockPos(5651, 64, 0));
		// The loop stops as soon as the golem carries anything, or after 400 ticks.
		for (int i = 0; i < 400 && golem.heldItem.m_41619_(); i++)
			TestWorld.tick(1);
		assertSame(Items.f_42410_, golem.heldItem.m_41720_(), "the golem carries the chest's item");
		// The count only has to drop below 3, so the golem may take one item or several.
		assertTrue(chest.m_8020_(0).m_41613_() < 3);
		// isHolding and getHeldItemSynced read what clients are sent, which is separate from
		// heldItem on the server.
		assertTrue(golem.isHolding(), "clients see the carried item");
		assertSame(Items.f_42410_, golem.getHeldItemSynced().m_41720_());

		// The saved golem is loaded into a second, fresh golem, so isHolding can only be true
		// there if loading restores the synced item.
		CompoundTag saved = new CompoundTag();
		golem.m_20240_(saved);
		CopperGolemEntity loaded = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5660.5, 64, 0.5);
		loaded.m_20258_(saved);
		assertTrue(loaded.isHolding(), "a golem loaded from its save shows its item too");
	}

	@Test
	void golemKeepsItemsWithOtherTagDataApartFromTheChestsPlainStack() {
		ItemStack tagged = new ItemStack(Items.f_42412_, 5);
		// The Potion entry makes these items differ from a plain stack of the same item only in
		// their tag data.
		tagged.m_41784_().m_128359_("Potion", "minecraft:poison");
		awakeGolemBesideACopperChest(7650, tagged);
		BlockPos vanillaPos = new BlockPos(7647, 64, 2);
		TestWorld.level().m_7731_(vanillaPos, vanilla("minecraft:chest").m_49966_(), 3);
		Container vanillaChest = (Container) TestWorld.level().m_7702_(vanillaPos);
		// Slot 0 already holds 10 plain items of the same kind, so a merge that ignored tags would
		// raise that count.
		vanillaChest.m_6836_(0, new ItemStack(Items.f_42412_, 10));

		// The loop waits until slot 0's count changes or slot 1 gets something, whichever happens
		// first, up to 1000 ticks.
		for (int i = 0; i < 1000 && vanillaChest.m_8020_(0).m_41613_() == 10 && vanillaChest.m_8020_(1).m_41619_(); i++)
			TestWorld.tick(1);
		// Both checks together mean the tagged items went into a slot of their own and their
		// Potion value came through unchanged.
		assertEquals(10, vanillaChest.m_8020_(0).m_41613_(), "the plain stack takes none of the tagged items");
		assertEquals("minecraft:poison", vanillaChest.m_8020_(1).m_41783_().m_128461_("Potion"), "the tagged items keep their data");
	}
}
