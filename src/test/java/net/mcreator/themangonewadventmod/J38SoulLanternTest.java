/*
 * Checks the soul lantern through its network messages. Collect and use messages are sent inside
 * TestWorld.fromClient, so the server handles them with the player as sender, and the soul count
 * on the worn lantern is read back after each one. Souls count only when reported near the player.
 * A use spends souls on missing health, and a full lantern explodes instead.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.mcreator.themangonewadventmod.network.SoulLantenNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J38: souls the client sees reach the worn lantern; sneak + use spends them on healing, or at 20 on an explosion. */
class J38SoulLanternTest {
	private static ServerPlayer lanternPlayer(int x) {
		TestWorld.floor(x, 64, 0);
		ServerPlayer player = TestWorld.player(x);
		player.m_36324_().m_38705_(17); // no natural regeneration
		// Each test relies on the lantern being worn before any message arrives, so a failed equip
		// stops it here.
		assertTrue(CuriosApi.getCuriosInventory(player).resolve().get().equip(new ItemStack(TheMangoNewAdventModModItems.SOUL_LANTEN.get())).isPresent());
		return player;
	}


	@Test
	void collectedSoulsHealTheWearer() {
		ServerPlayer player = lanternPlayer(5900);
		// A collect reported 10 blocks east of the player must be ignored, so the count stays 0.
		TestWorld.fromClient(player, () -> SoulLantenNetwork.sendCollect(5910, 65, 0)); // too far from the body
		assertEquals(0, SoulLantenItem.getEquippedSouls(player));
		TestWorld.fromClient(player, () -> {
			for (int i = 0; i < 12; i++)
				SoulLantenNetwork.sendCollect(5900, 65, 0);
		});
		assertEquals(12, SoulLantenItem.getEquippedSouls(player));

		// Health 13 of 20 leaves 7 missing. The use heals 8 at 2 per soul, spending 4 of the 12
		// souls and leaving 8, and health stops at 20.
		player.m_21153_(13.0F);
		TestWorld.fromClient(player, SoulLantenNetwork::sendUse);
		assertEquals(20.0F, player.m_21223_(), 0.01F, "7 missing: 4 souls heal 8");
		assertEquals(8, SoulLantenItem.getEquippedSouls(player));
		// With 8 souls left, below the 10 a heal needs, this use changes nothing.
		TestWorld.fromClient(player, SoulLantenNetwork::sendUse);
		assertEquals(8, SoulLantenItem.getEquippedSouls(player), "under 10 souls: locked");
	}

	@Test
	void twentySoulsBlowUpAroundTheWearer() {
		ServerPlayer player = lanternPlayer(5930);
		// The skeleton is 2 blocks from the player, within reach of the blast.
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, 5930, 64, 2);
		TestWorld.fromClient(player, () -> {
			// 25 collects, more than fit, must stop at MAX_SOULS; the test expects that full count
			// to trigger the explosion.
			for (int i = 0; i < 25; i++)
				SoulLantenNetwork.sendCollect(5930, 65, 0);
		});
		assertEquals(SoulLantenItem.MAX_SOULS, SoulLantenItem.getEquippedSouls(player));
		float health = skeleton.m_21223_();
		// At full souls the use spends all of them on the blast: the count drops to 0, the
		// skeleton loses health and the lantern goes on cooldown.
		TestWorld.fromClient(player, SoulLantenNetwork::sendUse);
		assertEquals(0, SoulLantenItem.getEquippedSouls(player));
		assertTrue(skeleton.m_21223_() < health, "the explosion hurts nearby mobs");
		assertTrue(player.m_36335_().m_41519_(TheMangoNewAdventModModItems.SOUL_LANTEN.get()), "cooldown");
	}
}
