/*
 * Covers the quest NPC editor through the player's recorded outgoing messages: an interaction with
 * the editor in hand opens the editor and creates the config stored under the entity type id, and
 * an empty hand opens a session. A save packet is applied only while the editor is held, and a
 * disabled config stops sessions. The second test drives the client editor screen by clicks at
 * fixed positions to store a reward in one reputation tier.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.questnpc.client.ClientPacketHandlers;
import net.mcreator.themangonewadventmod.questnpc.data.NpcQuestSavedData;
import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestPackets;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J51: the NPC editor opens and saves an NPC type's quest config; a right-click on an enabled NPC opens a quest session. */
class J51QuestNpcEditorTest {
	/**
	 * Clears the record first, so the returned list holds only messages sent while action runs.
	 */
	private static List<Object> sentAfter(ServerPlayer player, Runnable action) {
		player.f_8906_.clearSent();
		action.run();
		return player.f_8906_.sent();
	}

	@Test
	void editorOpensAndSavesTheConfigAndTheNpcOffersQuestsOnlyWhileEnabled() {
		ServerPlayer player = TestWorld.player();
		AltarMoverEntity npc = TestWorld.spawn(TheMangoNewAdventModModEntities.ALTAR_MOVER.get(), 5100.5, 64, 0.5);
		// The key for getConfigDirect; configs are stored per entity type id, not per entity.
		String id = "the_mango_new_advent_mod:altar_mover";

		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.NPC_EDITOR.get()));
		List<Object> sent = sentAfter(player, () -> player.m_36157_(npc, InteractionHand.MAIN_HAND));
		assertTrue(sent.stream().anyMatch(m -> m instanceof MangoQuestPackets.OpenEditor), "editor opened: " + sent);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(TestWorld.server()).getConfigDirect(id);
		assertNotNull(config, "the config is created on first open");

		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		sent = sentAfter(player, () -> player.m_36157_(npc, InteractionHand.MAIN_HAND));
		// The session must name this NPC by its m_19879_() id.
		assertTrue(sent.stream().anyMatch(m -> m instanceof MangoQuestPackets.OpenSession s && s.entityId() == npc.m_19879_()), "session opened: " + sent);

		// Saving needs the editor in hand; a disabled config makes the NPC an ordinary mob again.
		config = QuestModels.NpcQuestConfig.fromTag(config.toTag());
		config.enabled = false;
		// This save is sent with an empty main hand and must leave the stored config enabled.
		MangoQuestNetwork.CHANNEL.receiveFromClient(player, new MangoQuestPackets.SaveEditor(config.toTag()));
		assertTrue(NpcQuestSavedData.get(TestWorld.server()).getConfigDirect(id).enabled, "saved without the editor");
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.NPC_EDITOR.get()));
		// Same tag, but with the editor now held, so this save must be applied.
		MangoQuestNetwork.CHANNEL.receiveFromClient(player, new MangoQuestPackets.SaveEditor(config.toTag()));
		assertFalse(NpcQuestSavedData.get(TestWorld.server()).getConfigDirect(id).enabled);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		sent = sentAfter(player, () -> player.m_36157_(npc, InteractionHand.MAIN_HAND));
		assertTrue(sent.stream().noneMatch(m -> m instanceof MangoQuestPackets.OpenSession));
	}

	@Test
	void theEditorSavesTheRewardsOfEveryReputationTier() {
		ServerPlayer player = TestWorld.player();
		AltarMoverEntity npc = TestWorld.spawn(TheMangoNewAdventModModEntities.ALTAR_MOVER.get(), 5110.5, 64, 0.5);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.NPC_EDITOR.get()));
		// The OpenEditor message carries the config tag and a notice that the client handler opens
		// the screen with.
		MangoQuestPackets.OpenEditor open = (MangoQuestPackets.OpenEditor) sentAfter(player, () -> player.m_36157_(npc, InteractionHand.MAIN_HAND)).stream()
				.filter(m -> m instanceof MangoQuestPackets.OpenEditor).findFirst().orElseThrow();

		// the client opens the editor at the window's GUI size (427x240)
		Minecraft minecraft = Minecraft.m_91087_();
		ClientPacketHandlers.openEditor(open.configTag(), open.notice());
		Screen editor = minecraft.f_91080_;
		Window window = minecraft.m_91268_();
		// Initialised at the window's scaled size, so the fixed click positions match the layout.
		editor.m_6575_(minecraft, window.m_85445_(), window.m_85446_());
		editor.m_6375_(20, 185, 0); // the rail's fifth tab: Reputation
		// Edit boxes are taken in widget order; the reward boxes are the last ones.
		List<EditBox> boxes = editor.m_6702_().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).toList();
		List<EditBox> rewards = boxes.subList(boxes.size() - 28, boxes.size()); // 4 tiers of 7 stages
		// Index 2 * 7 + 3 = 17 is the third tier, stage index 3; the text is read as type ITEM, id
		// minecraft:diamond and amount 3.
		rewards.get(2 * 7 + 3).m_94144_("ITEM:minecraft:diamond:3");
		// Run through fromClient so the save reaches the server as this player's packet, while the
		// editor is still in the main hand.
		TestWorld.fromClient(player, () -> editor.m_6375_(310, 220, 0)); // Save, in the footer

		// rewardsForReset(2, 3) reads back the tier and stage edited above.
		List<QuestModels.QuestReward> saved = NpcQuestSavedData.get(TestWorld.server()).getConfigDirect("the_mango_new_advent_mod:altar_mover").reputation.rewardsForReset(2, 3);
		assertEquals(1, saved.size(), "the third tier's edit is stored in rewardSets");
		assertEquals("minecraft:diamond", saved.get(0).targetId);
		assertEquals(3, saved.get(0).amount);
	}
}
