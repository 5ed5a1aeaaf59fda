package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import net.mcreator.themangonewadventmod.event.HourglassEvents;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.HourglassItem;
import net.mcreator.themangonewadventmod.network.HourglassNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/** J37: sneak + use with the hourglass worn rewinds the player 200 ticks along the recorded path; 3 uses, a cooldown each. */
class J37HourglassRewindTest {
	private static final Item HOURGLASS = TheMangoNewAdventModModItems.HOURGLASS.get();

	/** A player wearing the hourglass on a floor running from z -4 to 31 at x. */
	private static ServerPlayer wearing(int x) {
		for (int z = 0; z <= 27; z += 9)
			TestWorld.floor(x, 64, z);
		ServerPlayer player = TestWorld.player(x);
		assertTrue(CuriosApi.getCuriosInventory(player).resolve().get().equip(new ItemStack(HOURGLASS)).isPresent());
		return player;
	}

	private static ItemStack worn(ServerPlayer player) {
		return CuriosApi.getCuriosInventory(player).resolve().get().findFirstCurio(HOURGLASS).map(SlotResult::stack).orElse(ItemStack.f_41583_);
	}

	/** Sneak + use, as the client sees it: the client sends the activate packet, the server handles it with the player as sender. */
	private static void sneakUse(ServerPlayer player) {
		// Sneaking is on only while the packet is handled, so the server sees sneak + use. It is
		// turned off afterwards so later ticks are not sneaking.
		player.m_20260_(true);
		TestWorld.fromClient(player, () -> HourglassNetwork.CHANNEL.sendToServer(new HourglassNetwork.ActivatePacket()));
		player.m_20260_(false);
	}

	/** Walks the player 0.1 along z each tick, keeping where it stood after each server tick. */
	private static void walk(ServerPlayer player, int ticks, Map<Integer, Vec3> stood) {
		for (int i = 0; i < ticks; i++) {
			// Moved 0.1 along z each tick, so 200 ticks cover 20 blocks.
			player.m_6021_(player.m_20185_(), 64, player.m_20189_() + 0.1);
			TestWorld.tick(1);
			// Keyed by the server tick count after each tick, so a position can be looked up by
			// how many ticks ago it was.
			stood.put(TestWorld.server().m_129921_(), player.m_20182_());
		}
	}

	@Test
	void aShortHistoryIsRefused() {
		ServerPlayer player = wearing(7000);
		// 40 ticks is well below the history a rewind needs.
		walk(player, 40, new HashMap<>());
		sneakUse(player);
		assertFalse(HourglassEvents.isRewinding(player), "40 ticks of history: nothing starts");
		assertTrue(TestWorld.sent(player, HourglassNetwork.BeginAnimationPacket.class).isEmpty());
		assertEquals(0, HourglassItem.getUsedCount(worn(player)), "no use counted");
		assertFalse(player.m_36335_().m_41519_(HOURGLASS), "no cooldown");
	}

	@Test
	void sneakUseRewindsThePlayerToWhereItStood200TicksAgo() {
		ServerPlayer player = wearing(7040);
		Map<Integer, Vec3> stood = new HashMap<>();
		// 10 ticks beyond the full history, so the entry from REWIND_TICKS ago is surely in the
		// map.
		walk(player, HourglassEvents.HISTORY_TICKS + 10, stood);
		// The position REWIND_TICKS ago is where the rewind must end.
		Vec3 target = stood.get(TestWorld.server().m_129921_() - HourglassEvents.REWIND_TICKS);
		// 200 ticks × 0.1 = 20 blocks. The 19.9 bound leaves room for rounding.
		assertTrue(player.m_20189_() - target.f_82481_ > 19.9, "the player walked 20 blocks since");

		sneakUse(player);
		assertTrue(HourglassEvents.isRewinding(player), "the rewind starts");
		assertEquals(1, TestWorld.sent(player, HourglassNetwork.BeginAnimationPacket.class).size());
		assertEquals(1, HourglassItem.getUsedCount(worn(player)), "one use counted");
		assertTrue(player.m_36335_().m_41519_(HOURGLASS), "cooldown");
		// A second activation during the rewind must not add a use.
		sneakUse(player);
		assertEquals(1, HourglassItem.getUsedCount(worn(player)), "a second activation while rewinding counts nothing");

		TestWorld.tick(60); // the playback takes 60 ticks
		assertFalse(HourglassEvents.isRewinding(player), "the playback ended");
		assertEquals(1, TestWorld.sent(player, HourglassNetwork.EndRewindPacket.class).size());
		assertEquals(target.f_82479_, player.m_20185_(), 1e-6);
		assertEquals(target.f_82480_, player.m_20186_(), 1e-6);
		assertEquals(target.f_82481_, player.m_20189_(), 1e-6, "back where the history began");
		// The cooldown outlasts the 60-tick playback.
		assertTrue(player.m_36335_().m_41519_(HOURGLASS), "still cooling down: 400 ticks");
	}

	@Test
	void anItemDroppedDuringTheRewindStaysInTheInventory() {
		ServerPlayer player = wearing(7300); // over 128 blocks (the tracking range) from the other tests, so its rewind packets reach none of them
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_, 5));
		// Standing still: only the ticks are needed to fill the history.
		TestWorld.tick(HourglassEvents.HISTORY_TICKS + 10);
		sneakUse(player);
		assertTrue(HourglassEvents.isRewinding(player));

		// A drop during the rewind must leave all 5 in the inventory.
		player.m_182294_(true); // the drop key with the whole stack
		assertEquals(5, player.m_150109_().m_18947_(Items.f_42415_), "the diamonds are kept, not lost");
	}
}
