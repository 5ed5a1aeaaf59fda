/*
 * Exercises worn curios on server players placed on separate floors at distinct x coordinates, so
 * their effects don't overlap. The helpers share one path: playerAt builds a floor and spawns a
 * player on it, curios fetches that player's Curios inventory, and wear equips an item and then
 * ticks the world once. Each test reads a baseline first, equips the curio, then compares the new
 * value against that baseline rather than against a fixed number.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * J36: stat and utility curios: a fist adds attack damage while worn, the pouch adds ring slots, the magnet pulls items, the piglin
 * ring keeps piglins calm, a miner's ring digs faster.
 */
class J36StatUtilityCuriosTest {
	/**
	 * The floor at height 64 is built before the player is spawned at the same x, so the player
	 * has ground under it.
	 */
	private static ServerPlayer playerAt(int x) {
		TestWorld.floor(x, 64, 0);
		ServerPlayer player = TestWorld.player(x);
		return player;
	}

	private static ICuriosItemHandler curios(ServerPlayer player) {
		// get is called on the resolved capability with no check, so a player without a Curios
		// inventory fails the test here with an exception.
		return CuriosApi.getCuriosInventory(player).resolve().get();
	}

	private static void wear(ServerPlayer player, Item item) {
		// Equip must report a slot; a full or missing slot fails here rather than later at the
		// effect check.
		assertTrue(curios(player).equip(new ItemStack(item)).isPresent());
		// One tick lets handlers that react to the worn item run before the caller reads the
		// result.
		TestWorld.tick(1);
	}

	@Test
	void theIronFistAddsAttackDamageOnlyWhileWornAndThePouchAddsRingSlots() {
		ServerPlayer player = playerAt(5800);
		// Read before equipping so the check is relative: whatever the base is, the fist must add
		// exactly 1.5.
		double base = player.m_21133_(Attributes.f_22281_);
		wear(player, TheMangoNewAdventModModItems.IRON_FIST.get());
		assertEquals(base + 1.5D, player.m_21133_(Attributes.f_22281_), 1e-9);
		// Setting the worn stack's count to 0 empties it in place; the following tick must take
		// the bonus back off.
		curios(player).findFirstCurio(TheMangoNewAdventModModItems.IRON_FIST.get()).get().stack().m_41764_(0);
		TestWorld.tick(1);
		assertEquals(base, player.m_21133_(Attributes.f_22281_), 1e-9);

		// The ring slot count is a baseline; the pouch must add exactly 2, so 1 slot becomes 3.
		int rings = curios(player).getStacksHandler("ring").get().getSlots();
		wear(player, TheMangoNewAdventModModItems.RING_POUCH.get());
		assertEquals(rings + 2, curios(player).getStacksHandler("ring").get().getSlots());
	}

	@Test
	void theAnglerHatLightStaysLitWhileThePlayerIsUnderwater() {
		net.minecraft.server.level.ServerLevel level = TestWorld.level();
		ServerPlayer player = playerAt(5920);
		// Fills a 5 by 5 column from y 64 to 67 around the player, so the eye block stays
		// submerged for the whole test.
		for (int dx = -2; dx <= 2; dx++)
			for (int dz = -2; dz <= 2; dz++)
				for (int y = 64; y <= 67; y++)
					level.m_7731_(new net.minecraft.core.BlockPos(5920 + dx, y, dz), net.minecraft.world.level.block.Blocks.f_49990_.m_49966_(), 3);
		wear(player, TheMangoNewAdventModModItems.ANGLER_HAT.get());
		// The toggle message is handed straight to the server handler with the player as sender,
		// switching the light on without a client.
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new net.mcreator.themangonewadventmod.network.AnglerHatNetwork.ToggleMessage());
		// Checked on three ticks, not one, so the light must stay at the eye block tick after tick
		// instead of being placed once.
		for (int i = 0; i < 3; i++) {
			TestWorld.tick(1);
			assertTrue(level.m_8055_(net.minecraft.core.BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_())).m_60713_(net.minecraft.world.level.block.Blocks.f_152480_),
					"the light at the eyes keeps the player underwater");
		}
	}

	@Test
	void theMagnetPullsNearbyItems() {
		ServerPlayer player = playerAt(5830);
		// The item starts 4 blocks east of the player, on the same row.
		ItemEntity item = new ItemEntity(TestWorld.level(), 5834, 64, 0, new ItemStack(Items.f_42417_));
		TestWorld.level().m_7967_(item);
		wear(player, TheMangoNewAdventModModItems.MAGNET.get());
		TestWorld.tick(3);
		// After three ticks the item must sit more than 0.1 west of its start, which is toward the
		// player.
		assertTrue(item.m_20185_() < 5834 - 0.1, "pulled toward the player");
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	void piglinsDoNotTargetARingWearerUntilHeHitsOne() {
		ServerPlayer player = playerAt(5860);
		wear(player, TheMangoNewAdventModModItems.PIGLIN_RING.get());
		// The raw cast lets the Piglin constructor take the entity type; it is why the test
		// suppresses unchecked and raw type warnings.
		Piglin piglin = new Piglin((EntityType) EntityType.f_20511_, TestWorld.level());
		piglin.m_6034_(5860, 64, 3);
		TestWorld.level().m_7967_(piglin);
		// Asks the piglin to target the wearer; the ring must refuse this, leaving no target.
		piglin.m_6710_(player);
		assertNull(piglin.m_5448_());
		// Hurting the piglin with a player attack from the wearer provokes it, after which the
		// same target request must hold.
		piglin.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
		piglin.m_6710_(player);
		assertSame(player, piglin.m_5448_(), "provoked for 600 ticks");
	}

	@Test
	void aMinersRingDigsTenPercentFaster() {
		ServerPlayer player = playerAt(5890);
		// The block at y 63 under the player's row at z 2, read for its current state.
		BlockPos pos = new BlockPos(5890, 63, 2);
		BlockState stone = TestWorld.level().m_8055_(pos);
		// Dig speed without the ring; with the ring it must be exactly 1.1 times this, so 0.5
		// becomes 0.55.
		float bare = stone.m_60625_(player, TestWorld.level(), pos);
		wear(player, TheMangoNewAdventModModItems.MINERS_RING.get());
		assertEquals(bare * 1.1F, stone.m_60625_(player, TestWorld.level(), pos), 1e-6F);
	}
}
