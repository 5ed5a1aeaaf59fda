/*
 * Tests the dismemberment exchange between the server and the killer. A killing hit with the saw
 * sends the killer a MessageRequestGibBones, and a sword kill sends none. A MessageSendGibBones
 * answer from that player's client makes the server spawn one GibJavaEntity per listed part.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.network.MessageRequestGibBones;
import net.mcreator.themangonewadventmod.network.MessageSendGibBones;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J59: a kill with a dismember_weapon asks the killer's client to spawn gibs; other weapons do not. */
class J59DismembermentGibsTest {
	/**
	 * Equips the weapon, spawns a sheep one block further along z at 0.5 health so a single hit
	 * kills it, clears the player's record of sent messages and hits. It returns whether a gib
	 * request is among the messages sent after the clear, and the death assertion makes a false
	 * result mean no request rather than no kill.
	 */
	private static boolean gibsRequested(ServerPlayer player, ItemStack weapon, double z) {
		player.m_21008_(InteractionHand.MAIN_HAND, weapon);
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 5900.5, 64, z + 1);
		sheep.m_21153_(0.5F);
		TestWorld.tick(25);
		player.f_8906_.clearSent();
		player.m_5706_(sheep);
		assertTrue(sheep.m_21224_());
		return player.f_8906_.sent().stream().anyMatch(m -> m instanceof MessageRequestGibBones);
	}

	@Test
	void sawKillsSendGibsSwordKillsDoNot() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5900.5, 64, 0.5, 0, 0);
		assertTrue(gibsRequested(player, new ItemStack(TheMangoNewAdventModModItems.IRON_WOOD_SAW.get()), 0.5));
		assertFalse(gibsRequested(player, new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_SWORD.get()), 0.5));
	}

	@Test
	void theKillersClientAnswerSpawnsOneGibPerPart() {
		ServerPlayer player = TestWorld.player();
		// This test works at z 40.5, away from the sheep of the first test near z 1.5.
		player.m_7678_(5900.5, 64, 40.5, 0, 0);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.IRON_WOOD_SAW.get()));
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 5900.5, 64, 41.5);
		sheep.m_21153_(0.5F);
		TestWorld.tick(25);
		player.m_5706_(sheep);
		// the client answers with the parts it found, at the sheep's middle where the server asked
		MessageSendGibBones answer = new MessageSendGibBones("minecraft:sheep", "", List.of("head", "body"),
				sheep.m_20185_(), sheep.m_20186_() + sheep.m_20206_() * 0.5D, sheep.m_20189_(), true);
		// Sent through the mod's packet handler in this player's client context, so the server
		// takes it as the killer's answer; two parts must give two gibs within 10 blocks of the
		// sheep.
		TestWorld.fromClient(player, () -> TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(answer));
		assertEquals(2, TestWorld.level().m_6443_(GibJavaEntity.class, sheep.m_20191_().m_82400_(10), e -> true).size());
	}
}
