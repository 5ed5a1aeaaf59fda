package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.dialogue.DialogueNetwork;
import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

/** J52: right-clicking the dialogue NPC opens the dialogue on the player's client and turns the NPC to face the player. */
class J52DialogueNpcTest {
	@Test
	void rightClickOpensTheDialogueAndTheNpcKeepsFacingThePlayer() {
		ServerPlayer player = TestWorld.player();
		// The player stands five blocks toward -Z from the NPC, which is at z 5.5.
		player.m_7678_(5200.5, 64, 0.5, 0, 0);
		DialogTestNpcEntity npc = TestWorld.spawn(TheMangoNewAdventModModEntities.DIALOG_TEST_NPC.get(), 5200.5, 64, 5.5);
		// Yaw 0 faces +Z, away from the player, so a turn to 180 can only come from the
		// interaction.
		npc.m_146922_(0);
		player.f_8906_.clearSent();
		player.m_36157_(npc, InteractionHand.MAIN_HAND);
		assertTrue(player.f_8906_.sent().stream().anyMatch(m -> m instanceof DialogueNetwork.OpenDialogueMessage), "dialogue opened");
		// The player is at -Z from the NPC: yaw 180.
		assertEquals(180.0, Math.abs(npc.m_146908_()), 1.0);
		// The focus follows the player while the dialogue lasts.
		player.m_7678_(5195.5, 64, 5.5, 0, 0);
		TestWorld.tick(1);
		// Now the player is five blocks toward -X, which is yaw 90, and one tick is enough for the
		// NPC to follow.
		assertEquals(90.0, npc.m_146908_(), 1.0);
	}
}
