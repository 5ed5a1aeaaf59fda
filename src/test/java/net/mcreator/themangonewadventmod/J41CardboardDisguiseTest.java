/*
 * Covers two cardboard items. The disguise test equips all four armor pieces and crouches, then
 * follows the linked CardboardMobEntity as it is placed, locked by the hide message, fully hidden
 * after thirty ticks and dropped on standing up. Mobs 12 and 7 blocks away check how far away the
 * player can be seen while disguised and while hidden. The bar test strikes a skeleton and reads
 * its health, velocity and effect, and the bar's damage.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.event.CardboardDisguiseHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.CardboardHideMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J41: the full cardboard set + crouch puts a box over the player that far mobs can't see through; V hides in it; the bar launches what it hits. */
class J41CardboardDisguiseTest {
	@Test
	void crouchingInTheFullSetDisguisesAndHidingLocksThePlayerAndBlindsMobs() {
		TestWorld.floor(6200, 64, 0);
		// A second floor at z 8 gives footing to the mobs spawned at z 7.5 and 12.5.
		TestWorld.floor(6200, 64, 8);
		ServerPlayer player = TestWorld.player();
		player.m_7678_(6200.5, 64, 0.5, 0, 0);
		player.m_8061_(EquipmentSlot.HEAD, new ItemStack(TheMangoNewAdventModModItems.CARDBOARD_ARMOR_HELMET.get()));
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(TheMangoNewAdventModModItems.CARDBOARD_ARMOR_CHESTPLATE.get()));
		player.m_8061_(EquipmentSlot.LEGS, new ItemStack(TheMangoNewAdventModModItems.CARDBOARD_ARMOR_LEGGINGS.get()));
		player.m_8061_(EquipmentSlot.FEET, new ItemStack(TheMangoNewAdventModModItems.CARDBOARD_ARMOR_BOOTS.get()));
		// The crouch comes after the full set is worn; one tick lets the handler put the box over
		// the player.
		player.m_20260_(true);
		TestWorld.tick(1);
		CardboardMobEntity box = CardboardDisguiseHandler.getLinkedBox(player);
		assertNotNull(box, "the box is put over the crouching player");

		Mob far = TestWorld.spawn(EntityType.f_20524_, 6200.5, 64, 12.5);
		Mob near = TestWorld.spawn(EntityType.f_20524_, 6200.5, 64, 7.5);
		// 12 blocks away is past the 10-block limit while disguised, so the target request is
		// refused.
		far.m_6710_(player);
		assertNull(far.m_5448_(), "disguised: unseen past 10 blocks");

		// The hide message is sent as from the client and handled on the server with the player as
		// sender.
		TestWorld.fromClient(player, () -> TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new CardboardHideMessage()));
		assertTrue(box.isMovementLocked());
		// A teleport 2.5 blocks away; after 30 ticks the player must be back at x 6200.5, held in
		// the box.
		player.m_6021_(6203, 64, 3);
		TestWorld.tick(30);
		assertEquals(6200.5, player.m_20185_(), 1e-6, "held in the box");
		assertTrue(box.isFullyHidden());
		// At 7 blocks the near mob is inside the disguised range but outside the hidden range of
		// 5, so the request is refused.
		near.m_6710_(player);
		assertNull(near.m_5448_(), "hidden: unseen past 5 blocks");

		player.m_20260_(false);
		TestWorld.tick(1);
		assertNull(CardboardDisguiseHandler.getLinkedBox(player), "standing up drops the box");
	}

	@Test
	void theBarLaunchesItsTargetWithoutDamage() {
		TestWorld.floor(6260, 64, 0);
		ServerPlayer player = TestWorld.player(6260);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.CARDBOARD_BAR.get()));
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, 6260, 64, 1.5);
		float health = skeleton.m_21223_();
		// Attacks with the bar in hand; the skeleton at z 1.5 keeps its health but is launched.
		player.m_5706_(skeleton);
		assertEquals(health, skeleton.m_21223_());
		// Expected launch: 2.25 along z and 0.55 upward. The ragdoll effect is applied and the bar
		// takes 1 damage.
		assertEquals(2.25D, skeleton.m_20184_().f_82481_, 1e-6);
		assertEquals(0.55D, skeleton.m_20184_().f_82480_, 1e-6);
		assertTrue(skeleton.m_21023_(TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get()));
		assertEquals(1, player.m_21205_().m_41773_());
	}
}
