package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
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

/** J56: the copper golem wakes on an empty-hand click, takes items out of copper chests and shows what it carries, oxidizes until it freezes, and an axe scrapes it back to work. */
class J56CopperSetTest {
	@Test
	void golemActivatesThenAFullyOxidizedOneFreezesAndAnAxeRevivesIt() {
		ServerPlayer player = TestWorld.player();
		CopperGolemEntity golem = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5600.5, 64, 0.5);
		assertFalse(golem.isActivated());
		player.m_36157_(golem, InteractionHand.MAIN_HAND);
		assertTrue(golem.isActivated());
		TestWorld.tick(60);
		assertFalse(golem.m_21525_(), "AI runs after the wake-up animation");

		CopperGolemEntity old = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5610.5, 64, 0.5);
		CompoundTag saved = new CompoundTag();
		old.m_20240_(saved);
		saved.m_128405_("OxidationLevel", 3);
		saved.m_128379_("Activated", true);
		old.m_20258_(saved);
		for (int i = 0; i < 3000 && !old.isOxidizedStopped(); i++)
			TestWorld.tick(1);
		assertTrue(old.isOxidizedStopped(), "a fully oxidized golem freezes");
		assertTrue(old.m_21525_());
		assertEquals("copper_golem_oxidized_stopped_working", old.getTexture());

		ItemStack axe = new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_AXE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		player.m_36157_(old, InteractionHand.MAIN_HAND);
		assertFalse(old.isOxidizedStopped());
		assertFalse(old.m_21525_());
		assertEquals(1, axe.m_41773_());
	}

	@Test
	void awakeGolemTakesAnItemOutOfANearbyCopperChest() {
		ServerLevel level = TestWorld.level();
		TestWorld.floor(5650, 64, 0);
		BlockPos chestPos = new BlockPos(5651, 64, 0);
		level.m_7731_(chestPos, ((Block) TheMangoNewAdventModModBlocks.COPPER_CHEST.get()).m_49966_(), 3);
		CopperChestBlockEntity chest = (CopperChestBlockEntity) level.m_7702_(chestPos);
		chest.m_6836_(0, new ItemStack(Items.f_42410_, 3));
		CopperGolemEntity golem = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5650.5, 64, 0.5);
		TestWorld.player().m_36157_(golem, InteractionHand.MAIN_HAND);
		for (int i = 0; i < 400 && golem.heldItem.m_41619_(); i++)
			TestWorld.tick(1);
		assertSame(Items.f_42410_, golem.heldItem.m_41720_(), "the golem carries the chest's item");
		assertTrue(chest.m_8020_(0).m_41613_() < 3);
		assertTrue(golem.isHolding(), "clients see the carried item");
		assertSame(Items.f_42410_, golem.getHeldItemSynced().m_41720_());

		CompoundTag saved = new CompoundTag();
		golem.m_20240_(saved);
		CopperGolemEntity loaded = TestWorld.spawn(TheMangoNewAdventModModEntities.COPPER_GOLEM.get(), 5660.5, 64, 0.5);
		loaded.m_20258_(saved);
		assertTrue(loaded.isHolding(), "a golem loaded from its save shows its item too");
	}
}
