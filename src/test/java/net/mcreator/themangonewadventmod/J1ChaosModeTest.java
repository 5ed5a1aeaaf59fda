/*
 * Runs chaos mode through its command, screen packet and action packets. From an operator,
 * "mobitem chaos on" only sends an OpenScreenPacket. ACTIVATE_FINAL then enables ChaosModeData,
 * stamps mobs already loaded and mobs joining later with the activation generation under MARK,
 * gears them and sends ACTIVATED feedback. Each "off" command followed by DISABLE_ATTEMPT counts
 * one attempt: four are denied and the fifth disables. A player at permission level 0 gets neither
 * the screen nor activation.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.chaos.ChaosModeData;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork.Action;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork.ActionPacket;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork.Feedback;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork.FeedbackPacket;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork.OpenScreenPacket;
import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork.ScreenMode;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J1: /mobitem chaos on|off opens the confirm screen; the confirm arms chaos mode; off succeeds on the 5th try. */
class J1ChaosModeTest {
	/**
	 * Persistent-data key that stores the generation a mob was geared in; the test expects 0 for a
	 * mob spawned after chaos is off.
	 */
	private static final String MARK = "MangoChaosEquipmentGeneration";

	@Test
	void confirmedChaosGearsLoadedAndJoiningMobsAndOnlyTheFifthOffAttemptDisablesIt() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer op = TestWorld.player();
		Skeleton loaded = TestWorld.spawn(EntityType.f_20524_, 400, 80, 400);
		// The main hand is emptied first, so a filled hand after activation can only come from the
		// activation itself.
		loaded.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);

		assertEquals(1, server.runCommand(op, "mobitem chaos on"));
		assertEquals(ScreenMode.ENABLE, TestWorld.sent(op, OpenScreenPacket.class).get(0).mode());
		// The command returns 1 for success and 0 for refusal, as the later checks rely on.
		assertFalse(ChaosModeData.get(server).isEnabled(), "the command alone only opens the screen");

		ChaosModeNetwork.CHANNEL.receiveFromClient(op, new ActionPacket(Action.ACTIVATE_FINAL));
		ChaosModeData data = ChaosModeData.get(server);
		assertTrue(data.isEnabled());
		// This skeleton existed before activation, so its mark shows that activation reaches mobs
		// already loaded, not only those joining.
		assertEquals(data.getActivationGeneration(), loaded.getPersistentData().m_128451_(MARK));
		assertFalse(loaded.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
		assertTrue(TestWorld.sent(op, FeedbackPacket.class).stream().anyMatch(f -> f.feedback() == Feedback.ACTIVATED));

		Skeleton joining = TestWorld.spawn(EntityType.f_20524_, 402, 80, 400);
		assertEquals(data.getActivationGeneration(), joining.getPersistentData().m_128451_(MARK));
		assertFalse(joining.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
		// Counts armour pieces across all mobs, since not every mob need wear armour; at least one
		// piece must turn up.
		int worn = 0;
		for (int i = 0; i < 6; i++)
			for (Mob mob : List.<Mob>of(TestWorld.spawn(EntityType.f_20501_, 406 + i, 80, 400), TestWorld.spawn(EntityType.f_20568_, 406 + i, 80, 402))) {
				assertEquals(data.getActivationGeneration(), mob.getPersistentData().m_128451_(MARK));
				for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
					ItemStack piece = mob.m_6844_(slot);
					if (piece.m_41619_())
						continue;
					worn++;
					assertEquals(slot, assertInstanceOf(ArmorItem.class, piece.m_41720_()).m_40402_(), "armour only in its own slot");
				}
			}
		assertTrue(worn > 0, "zombies and witches joining a chaos world wear armour");
		// A second "on" while active is refused.
		assertEquals(0, server.runCommand(op, "mobitem chaos on"), "already active");

		// Attempts 1 to 4: each "off" command opens the screen, yet the following attempt leaves
		// chaos enabled.
		for (int attempt = 1; attempt <= 4; attempt++) {
			assertEquals(1, server.runCommand(op, "mobitem chaos off"));
			ChaosModeNetwork.CHANNEL.receiveFromClient(op, new ActionPacket(Action.DISABLE_ATTEMPT));
			assertTrue(ChaosModeData.get(server).isEnabled());
		}
		ChaosModeNetwork.CHANNEL.receiveFromClient(op, new ActionPacket(Action.DISABLE_ATTEMPT));
		assertFalse(ChaosModeData.get(server).isEnabled());
		var feedback = TestWorld.sent(op, FeedbackPacket.class);
		// The final two feedback packets carry the attempt count: 4 for the last denial, 5 for the
		// disable.
		assertEquals(new FeedbackPacket(Feedback.DISABLE_DENIED, 4), feedback.get(feedback.size() - 2));
		assertEquals(new FeedbackPacket(Feedback.DISABLED_COWARD, 5), feedback.get(feedback.size() - 1));
		assertEquals(0, server.runCommand(op, "mobitem chaos off"), "not active");

		Skeleton afterOff = TestWorld.spawn(EntityType.f_20524_, 404, 80, 400);
		// A mob spawned after disabling gets no mark.
		assertEquals(0, afterOff.getPersistentData().m_128451_(MARK));
	}

	@Test
	void aPlayerWithoutOperatorRightsCanNeitherOpenNorConfirmChaosMode() {
		MinecraftServer server = TestWorld.server();
		ServerPlayer player = TestWorld.player();
		// Permission level 0 is below operator, so the command returns 0 and no screen packet is
		// sent; the action packet sent anyway is ignored.
		player.setPermissionLevel(0);
		assertEquals(0, server.runCommand(player, "mobitem chaos on"));
		assertTrue(TestWorld.sent(player, OpenScreenPacket.class).isEmpty());
		ChaosModeNetwork.CHANNEL.receiveFromClient(player, new ActionPacket(Action.ACTIVATE_FINAL));
		assertFalse(ChaosModeData.get(server).isEnabled());
	}
}
